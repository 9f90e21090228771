/*
 * One selectable section from the server: its name, id and card type id.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ReCardSectionInfo extends ResBase {
    public String sectionname;
    public String sectionid;
    public String cardtypeid;
}
