/*
 * Response object carrying two lists of ResCarServicesInfo, adverlist and carlifelist, each with a
 * plain getter and setter; neither is initialised here, so both stay null until set.
 */
package com.lanlatro.epark.trinity.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class ResCarServicesData extends ResBase {

    /**
     * 首页汽车服务和车生活接口
     */
    private List<ResCarServicesInfo> adverlist;

    private List<ResCarServicesInfo> carlifelist;

    public List<ResCarServicesInfo> getAdverlist() {
        return adverlist;
    }

    public void setAdverlist(List<ResCarServicesInfo> adverlist) {
        this.adverlist = adverlist;
    }

    public List<ResCarServicesInfo> getCarlifelist() {
        return carlifelist;
    }

    public void setCarlifelist(List<ResCarServicesInfo> carlifelist) {
        this.carlifelist = carlifelist;
    }


}
