/*
 * Envelope of a driving response: a numeric code, a message, seqid, flag and a nested
 * DrivingDataBase, annotated for Gson. DrivingBaseSubscriber parses String bodies into this type,
 * treats code 1000 as success and shows msg for any other code.
 */
package com.lanlatro.epark.zhenjiang.base.driving;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrivingResBase<T> implements Serializable {
    /**
     * Boxed Integer, so a missing code stays null rather than 0.
     */
    @SerializedName("code")
    public Integer code;

    //alternate:alternate是备用名称   value:value是原名
    @SerializedName(value="message", alternate={"msg"})
    public String msg;

    @SerializedName("seqid")
    public String seqid;


    @SerializedName("flag")
    public String flag;

    /**
     * Declared raw, so its result list carries no element type.
     */
    @SerializedName("data")
    public DrivingDataBase data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public DrivingDataBase getData() {
        return data;
    }

    public void setData(DrivingDataBase data) {
        this.data = data;
    }
    @Override
    public String toString() {
        // Prints data through DrivingDataBase's toString, which is not overridden and so shows the
        // class name and hash.
        return "DrivingResBase{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", seqid='" + seqid + '\'' +
                ", flag='" + flag + '\'' +
                ", data=" + data +
                '}';
    }
}
