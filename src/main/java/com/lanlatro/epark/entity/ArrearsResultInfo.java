/*
 * Result of an arrears check: two flags coded as strings, where "2" means yes, plus a final
 * payment time. The boolean helpers compare only against "2", so "1", null and any unexpected code
 * all read as false. The time is passed to DateDeserializer.formatToZh when a display string is
 * wanted.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.util.DateDeserializer;

public class ArrearsResultInfo extends ResBase {
    private String isarrear; //	是否欠费	否	String	1：否 2：是
    private String isdatechange;	//是否跨日、跨月消费	否	String	1：否 2：是
    private String finaltime;	//最终支付时间

    public String getIsarrear() {
        return isarrear;
    }

    public void setIsarrear(String isarrear) {
        this.isarrear = isarrear;
    }

    public String getIsdatechange() {
        return isdatechange;
    }

    public void setIsdatechange(String isdatechange) {
        this.isdatechange = isdatechange;
    }

    public String getFinaltime() {
        return finaltime;
    }

    public void setFinaltime(String finaltime) {
        this.finaltime = finaltime;
    }
    public boolean isArrear(){
        return "2".equals(isarrear);
    }
    public boolean isDateChange(){
        return "2".equals(isdatechange);
    }
    public String getFinalTimeString(){
        return DateDeserializer.formatToZh(finaltime);
    }
}
