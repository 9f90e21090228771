/*
 * Callbacks a logoff screen receives for the parameter info request and for the pre-logoff
 * condition check.
 */
package com.lanlatro.epark.loginoff.interfaces;

import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 用于注销失败时,跳转若干个页面
 */
public interface LogoffContract {

    interface IViewSub extends IView {
        //填写信息 是否提示错误弹窗
        void onLogoff(LogoffInfo info, String emsg);

        //注销账号 前请求
        void onLogoffConditions(String method, String emsg, LogoffInfo info);
    }
}
