/*
 * Response holding one int, regstatus, on top of ResBase, read and written unchanged.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class CheckPhoneEntity extends ResBase {
    private int regstatus;

    public int getRegstatus() {
        return regstatus;
    }

    public void setRegstatus(int regstatus) {
        this.regstatus = regstatus;
    }
}
