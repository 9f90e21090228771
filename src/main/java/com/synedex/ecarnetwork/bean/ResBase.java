/*
 * Envelope fields Gson reads from each response; BaseSubscriber branches on state, while ApiBox
 * fills jsonStr and stores u, v, t and ts.
 */
package com.synedex.ecarnetwork.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回的公共部分
 */
public class ResBase implements Serializable {
    /**
     * 1 成功, 其它失败
     */
    public int state;
    /**
     * Read from the "message" key, or from "msg" when the response uses that name.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    public String msg;
    public String resultmsg;
    public String code;
    /**
     * 返回数据的签名
     */
    @SerializedName("ngis")
    public String sign;
    public String totalCount;
    public String u;
    public String t;
    public String v;
    /**
     * 服务器时间(毫秒)
     */
    public long ts;
    /**
     * 去掉 ngis 后的返回内容, 验签用, 不来自服务器
     */
    public transient String jsonStr;
    public int status;
    public String prefix;

    public String getPrefix() {
        return prefix;
    }
}
