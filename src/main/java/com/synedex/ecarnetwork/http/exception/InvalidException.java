/*
 * Carries a 2000 or 2001 code with the response that caused it, so BaseSubscriber can choose
 * re-login or the signature hook.
 */
package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 校验异常: 2000 登录失效, 2001 返回数据验签不通过
 */
public class InvalidException extends RuntimeException {
    public static final String CODE_RELOGIN = "2000";
    public static final String CODE_SIGN = "2001";

    private String code;
    private ResBase resObj;

    public InvalidException(String code, ResBase resObj) {
        // The server's msg becomes the message passed on to reLogin.
        super(resObj.msg);
        this.code = code;
        this.resObj = resObj;
    }

    public String getCode() {
        return code;
    }

    public ResBase getResObj() {
        return resObj;
    }
}
