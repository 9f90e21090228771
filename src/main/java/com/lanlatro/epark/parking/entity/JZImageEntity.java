/*
 * Serializable image entry pairing an image URL, read from the JSON key imgurl, with a detail URL.
 */
package com.lanlatro.epark.parking.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JZImageEntity implements Serializable {

    @SerializedName("imgurl")
    public String imageurl;
    public String detailurl;
}
