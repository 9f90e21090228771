/*
 * Callback the logoff apply screen implements to receive the result of the request.
 */
package com.lanlatro.epark.loginoff.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 注销申请 接口
 */
public interface LogoffApplyContract {

    interface IViewSub extends IView {
        //注销申请提交
        void onLogoffSuccess(String method, String emsg);
    }
}
