/*
 * Response payload nested under data in DrivingResBase, annotated for Gson, holding a raw result
 * list and String fields for result_num, statusCode, message, timeSecond and log_id, with plain
 * getters and setters.
 */
package com.lanlatro.epark.zhenjiang.base.driving;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DrivingDataBase<T> implements Serializable {

    /**
     * Untyped List, so elements carry no declared type and callers must cast them.
     */
    @SerializedName("result")
    public List result;

    //alternate:alternate是备用名称   value:value是原名
    @SerializedName(value = "result_num", alternate = {"resultNum"})
    public String resultNum;

    /**
     * Kept as a String, unlike the Integer code in DrivingResBase.
     */
    @SerializedName("statusCode")
    public String statusCode;

    @SerializedName("message")
    public String message;
    @SerializedName("timeSecond")
    public String timeSecond;
    /**
     * Filled from either log_id or logId in the JSON.
     */
    @SerializedName(value = "log_id", alternate = {"logId"})
    public String logId;

    public List getResult() {
        return result;
    }

    public void setResult(List result) {
        this.result = result;
    }

    public String getResultNum() {
        return resultNum;
    }

    public void setResultNum(String resultNum) {
        this.resultNum = resultNum;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimeSecond() {
        return timeSecond;
    }

    public void setTimeSecond(String timeSecond) {
        this.timeSecond = timeSecond;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

}
