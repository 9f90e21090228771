/*
 * Carries the server's answer about closing an account: texts to show, whether an SMS code and an
 * approval step are needed, and any reasons that block closing.
 */
package com.lanlatro.epark.loginoff.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 注销账户: 注销说明、申请参数和不能注销的原因
 */
public class LogoffInfo extends ResBase {
    public String logofftips;//注销条件
    public String cancelcopywriting;//注销说明
    public String tips;//申请页提示, html
    public boolean checksms;//是否需要短信验证码
    public boolean isApprove;//是否需要审核
    public String approveMessage;//审核提示
    public List<ErrorBean> messageArr;//不能注销的原因

    /**
     * 有不能注销的原因
     */
    public boolean isError() {
        // A null list and an empty list both mean that nothing blocks closing.
        return messageArr != null && !messageArr.isEmpty();
    }

    public static class ErrorBean implements Serializable {
        private String type;//LogoffErrorInfo 的 TYPE_
        private String showStr;

        public String getType() {
            return type;
        }

        public String getShowStr() {
            return showStr;
        }
    }
}
