/*
 * One message in a list, holding its title, content, read flag and send time, all kept as strings.
 */
package com.lanlatro.epark.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class  ZJMessageListInfo implements Serializable{

    public String title;
    public String content;
    public String isread;
    public String sendtime;
    /**
     * Gson fills msgtype from the msgtype key or the msgType key, the reverse of ZJMessageInfo's
     * primary and alternate keys.
     */
    @SerializedName(alternate = {"msgType"},value = "msgtype")
    public String msgtype;

}
