/*
 * Normalises each failure into a code, a message and a silent flag. The UserException form keeps
 * the server's state and text, and the Throwable form takes its message from msgOf.
 */
package com.synedex.ecarnetwork.http.exception;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.IOException;

/**
 * 交给界面处理的异常: 业务异常带服务器的返回, 其它按code给出提示
 * 1001 未知错误, 1002 网络连接失败, 10021 连接超时, 1003 数据解析错误, 1004 安全异常
 */
public class CommonException extends Exception {
    private String code;
    private String msg;
    private ResBase resObj;
    private boolean doNothing;

    /**
     * code is the server state as text, e.g. "0"; doNothing stays false, so the default hooks show
     * these.
     */
    public CommonException(UserException e) {
        super(e.getMessage(), e);
        this.code = e.getCode();
        this.msg = e.getMessage();
        this.resObj = e.getResObj();
    }

    public CommonException(Throwable e, String code) {
        super(msgOf(code), e);
        this.code = code;
        // The same text msgOf chose for the code.
        this.msg = getMessage();
        // 主动取消的请求(如退出登录时), 不提示
        doNothing = e instanceof IOException && "Canceled".equals(e.getMessage());
    }

    /**
     * Any code not listed, 1001 included, gets the generic retry message.
     */
    private static String msgOf(String code) {
        switch (code) {
            case "1002":
                return "网络连接失败，请检查网络";
            case "10021":
                return "网络连接超时，请稍后重试";
            case "1003":
                return "数据解析错误";
            case "1004":
                return "安全校验失败";
            default:
                return "请求失败，请稍后重试";
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResBase getResObj() {
        return resObj;
    }

    public boolean isDoNothing() {
        return doNothing;
    }
}
