/*
 * Generic list response on top of ResBase. Through Gson's SerializedName alternates, any one of
 * several JSON keys fills the same two list fields, data and edataext.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * If one JSON object carries more than one of the alternate names, Gson keeps the value of the
 * last one it reads.
 */
public class ResBaseList<T> extends ResBase {
    /**
     * 列表数据
     */
    @SerializedName(value = "data", alternate = {"datas", "arrears", "orderinfo"
            , "berthList", "usablelist", "orders", "datalist", "dataList", "parkdata", "msgList"})
    public List<T> data;
    /**
     * 扩展列表数据
     */
    @SerializedName(value = "edataext", alternate = {"unusablelist", "contentData", "ploList"})
    public List<T> edataext;
}
