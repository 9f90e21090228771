/*
 * Adds a print count and begin and end dates, read as strings from PrintNum, BeginDate and
 * EndDate, to the ResBase response.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * Explain:获取历史开票记录
 */
public class HistoryInvoice extends ResBase {
    @SerializedName("PrintNum")
    public String PrintNum;
    @SerializedName("EndDate")
    public String EndDate;
    @SerializedName("BeginDate")
    public String BeginDate;
}
