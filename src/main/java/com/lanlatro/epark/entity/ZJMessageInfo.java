/*
 * Summary of one message category, holding a count, content and name; getCountString turns the
 * count into badge text.
 */
package com.lanlatro.epark.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZJMessageInfo implements Serializable {

    public String num;
    public String content;
    public String name;
    /**
     * Gson fills msgType from either the msgType key or the msgtype key.
     */
    @SerializedName(alternate = {"msgtype"},value = "msgType")
    public String msgType;

    /** 消息条数，超过99显示99+，无则为空 */
    public String getCountString() {
        if (num == null || num.isEmpty()) {
            return "";
        } else {
            int nums = 0;
            try {
                nums = Integer.parseInt(num);
                // Zero and negative counts show nothing. A non-numeric num throws into the empty
                // catch and also ends with "".
                if (nums > 0) {
                    // Returns the original string rather than the parsed number, so "05" stays
                    // "05", while "150" becomes "99+".
                    return nums > 99 ? "99+" : num;
                }
            } catch (Exception e) {

            }
        }
        return "";
    }
}
