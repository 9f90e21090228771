// Stand-in for the com.renbenix.sdk payment SDK's PayTask, written for this project: billing. No
// payment service is here, so a payment answers "cancelled by the user" unless a test's own call
// to setPaid(true) makes it answer paid.
package com.renbenix.sdk.app;

import android.app.Activity;

import com.renbenix.sdk.model.PayResult;

public class PayTask {

    private static volatile boolean paid;

    // For tests: whether the following payments answer paid.
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public PayTask(Activity activity) {
    }

    public PayResult pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return new PayResult(PayResultStatus.REQ_SUCCESS_CODE.getText(), "支付成功");
        }
        return new PayResult(PayResultStatus.USER_CANCEL_CODE.getText(), "用户取消支付");
    }
}
