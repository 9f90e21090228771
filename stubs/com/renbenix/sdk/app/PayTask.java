// Stand-in for the com.renbenix.sdk payment SDK's PayTask, written for this project: billing. No
// payment service is here, so a payment answers "cancelled by the user".
package com.renbenix.sdk.app;

import android.app.Activity;

import com.renbenix.sdk.model.PayResult;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public PayResult pay(String orderInfo, boolean showLoading) {
        return new PayResult(PayResultStatus.USER_CANCEL_CODE.getText(), "用户取消支付");
    }
}
