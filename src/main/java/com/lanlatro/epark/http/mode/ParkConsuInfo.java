/*
 * Maps one article entry from JSON by renamed keys: title, url, shortcontent, detailurl and
 * outtime fill Title, TopImgUrl, ArticleContent, AppContentUrl and ReleaseDate, while id matches
 * by its own name.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParkConsuInfo implements Serializable {

    @SerializedName("title")
    public String Title;
    @SerializedName("url")
    public String TopImgUrl;
    @SerializedName("shortcontent")
    public String ArticleContent;
    @SerializedName("detailurl")
    public String AppContentUrl;
    @SerializedName("outtime")
    public long ReleaseDate;
    @SerializedName("ColumnFullName")
    public String ColumnFullName;
    public String id;
}
