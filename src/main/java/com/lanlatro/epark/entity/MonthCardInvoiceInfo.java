/*
 * One row of a month-card invoice selection list, either a group heading or a card entry, with a
 * selection flag that is kept locally.
 */
package com.lanlatro.epark.entity;

import java.io.Serializable;

public class MonthCardInvoiceInfo implements Serializable{
        public  String id;
        public  String subareaid;
        public  String cardcode;
        public  String parkid;
        public  String parkname;
        public  String groupname;
        public  String sectionname;
        public  String carnumber;
        public  String startdate;
        public  String enddate;
        public  String cardtypeid;
        public  String paytime;
        public  String amount;

    /** 是否是分组抬头*/
    public  boolean isGroup(){
        // Any non-null groupname marks the row as a heading, even an empty one.
        return  groupname!=null;
    }
    /**
     * False when the object is created. The field is not transient, so it is carried along by Java
     * serialization.
     */
    private boolean isSelect;
    public void setSelect(boolean select) {
        isSelect=select;
    }

    public boolean isSelect() {
        return isSelect;
    }


    /** 是否是路段月卡*/
    public  boolean isRoad(){
        // True for any non-null sectionname, even an empty one; a null sectionname gives false.
        return  sectionname!=null;
    }
}
