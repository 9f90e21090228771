/*
 * Location part of a card record: city and section ids and names, used as the base class of
 * CardInfo. The name getters replace null with an empty string, while the id getters return the
 * raw value.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class CardSectionInfo extends ResBase {

    private String areaid;// 城市id
    private String canname;// 城市名称
    private String cantonid;
    private String sectionname;// 路段名称
    private String sectionid;// 路段id

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCanname() {
        return canname==null?"":canname;
    }

    public void setCanname(String canname) {
        this.canname = canname;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getSectionname() {
        return sectionname==null?"":sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }


    /**
     * The display label is the section name alone, so it is never null and is empty when no name
     * was received.
     */
    public String getSectionString(){
        return getSectionname();
    }
}
