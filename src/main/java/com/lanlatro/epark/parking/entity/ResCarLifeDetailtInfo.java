/*
 * Car-life place record read from JSON, with coordinates and distance held as strings and
 * converted on demand. It extends ResBaseList of its own type, so the same class serves as both
 * list entry and list holder, and photolist nests further instances for photos.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCarLifeDetailtInfo extends ResBaseList<ResCarLifeDetailtInfo>{


    @SerializedName("id")
    public String id;

    @SerializedName("comid")
    public String comid;


    @SerializedName("refid")
    public String refid;


    @SerializedName("latitude")
    public String latitude;


    @SerializedName("longitude")
    public String longitude;


    @SerializedName("name")
    public String name;


    @SerializedName("address")
    public String address;


    @SerializedName("tel")
    public String tel;


    @SerializedName("opentime")
    public String opentime;

    @SerializedName("introduce")
    public String introduce;

    @SerializedName("creator")
    public String creator;

    @SerializedName("creatorname")
    public String creatorname;

    @SerializedName("addtime")
    public String addtime;

    @SerializedName("phototype")
    public String phototype;

    @SerializedName("typename")
    public String typename;


    @SerializedName("photoname")
    public String photoname;


    @SerializedName("photopath")
    public String photopath;

    @SerializedName("distance")
    public String distance;

    @SerializedName("photolist")
    public List<ResCarLifeDetailtInfo> photolist;


    @SerializedName("picurl")
    public String picurl;

    /**
     * 获取坐标点
     * */
    public LatLng getLoction(){
        // Both strings go through Double.parseDouble, so a null latitude or longitude throws
        // NullPointerException and a non-numeric one throws NumberFormatException; no fallback is
        // applied here.
        return new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
    }

    public double getDistance() {
        // A null or empty distance reads as 0 instead of throwing; for example "" gives 0.0 and
        // "1.5" gives 1.5.
        if (TextUtils.isEmpty(distance)){
          return 0;
         }
        return Double.parseDouble(distance);
    }

    public void setDistance(double disance) {
        // Stored back as text, so 2.0 becomes "2.0" and getDistance parses it again.
        this.distance = String.valueOf(disance);
    }

}
