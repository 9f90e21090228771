/*
 * Response wrapper holding one ChargeBerthData object in data, Serializable so it can be passed
 * whole.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class ChargeBerthModel extends ResBase implements Serializable {

    private ChargeBerthData data;

    public ChargeBerthData getData() {
        return data;
    }

    public void setData(ChargeBerthData data) {
        this.data = data;
    }
}
