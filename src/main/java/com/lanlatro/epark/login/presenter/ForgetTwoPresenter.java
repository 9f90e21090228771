/*
 * Sets a new password as the second step of recovery. The password is checked locally for length
 * and character mix before anything is sent. It is hashed with MD5 and sent with an empty old
 * password. On success the activity returns RESULT_OK and finishes.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.login.interfaces.ForgetTwoContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.MathsUtil;

import rx.Subscription;

public class ForgetTwoPresenter extends BasePresenter<ForgetTwoContract.IViewSub, IModel> {

    public ForgetTwoPresenter(Activity context, ForgetTwoContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    public void reqSetPwd(String phoneNum, String userPwd) {
        // Lengths below 6 are rejected, so a six-character password passes this check and moves on
        // to the character-mix test.
        if (userPwd.length() < 6) {
            mView.showMsg("登录密码必须超过六位数");
            return;
        } else if (!MathsUtil.regatRegax(userPwd)) {
            mView.showMsg("密码至少包含字母、数字或符号中的两种字符");
            return;
        }
        String md5Pwd = MathsUtil.getMD5Code(userPwd);
        // The old-password argument is empty because recovery has no current password; the same
        // model call also serves the password change.
        Subscription subscription = getPubModel().reqSetPwd(phoneNum, "", md5Pwd)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        // Shows the server's message when it has one, and otherwise a fixed
                        // success text.
                        mView.showMsg(resBase.msg != null && !resBase.msg.isEmpty() ? resBase.msg : "设置成功");
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                });
        rxManage.add(subscription);
    }
}
