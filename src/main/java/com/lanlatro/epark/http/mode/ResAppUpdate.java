/*
 * Update check response that adds an update flag, an app code, message text, a download url and a
 * force flag to ResBase; the info key fills version_msg_content and appname fills version_msg.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResAppUpdate extends ResBase implements Serializable {

    @SerializedName("existupdate")
    public int existupdate;
    @SerializedName("appcode")
    public String appcode;
    @SerializedName("info")
    public String version_msg_content;
    @SerializedName("url")
    public String download_url;
    @SerializedName("appname")
    public String version_msg;
    @SerializedName("isforce")
    public int flag;//0 无需强制   1需要强制

}
