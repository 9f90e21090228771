/*
 * Business failure carrying the server's state as code, or just a message for local checks.
 */
package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 业务异常: 服务器返回失败, 或本地检查不通过
 */
public class UserException extends RuntimeException {
    private String code;
    private ResBase resObj;

    /**
     * Local form: code and resObj stay null.
     */
    public UserException(String msg) {
        super(msg);
    }

    public UserException(ResBase resObj) {
        super(resObj.msg);
        this.code = String.valueOf(resObj.state);
        this.resObj = resObj;
    }

    public String getCode() {
        return code;
    }

    public ResBase getResObj() {
        return resObj;
    }
}
