/*
 * Response holding the nearby sites as an ArrayList of NearInfo, Serializable together with its
 * entries.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.ArrayList;

public class NearInfoData extends ResBase implements Serializable{
    private ArrayList<NearInfo> data;

    public ArrayList<NearInfo> getData() {
        return data;
    }

    public void setData(ArrayList<NearInfo> data) {
        this.data = data;
    }
}
