/*
 * Changes the logged-in user's password. reqSetPwd applies the same length and character-mix rules
 * as password recovery, hashes the old and new passwords with MD5, and sends both. On success it
 * records an analytics event, shows the server message, and finishes with RESULT_OK.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import rx.Subscription;

public class ModifyLoginPwdPresenter extends BasePresenter<IView, IModel> {

    public ModifyLoginPwdPresenter(Activity context, IView view, IModel model) {
        super(context, view, model);
    }

    /**
     * 修改密码
     */
    public void reqSetPwd(String phoneNum, String oldPwd, String newPwd) {
        // Only the new password is validated. The old one is hashed and sent as typed, and the
        // server decides whether it matches.
        if (newPwd.length() < 6) {
            mView.showMsg("登录密码必须超过六位数");
            return;
        } else if (!MathsUtil.regatRegax(newPwd)) {
            mView.showMsg("密码至少包含字母、数字或符号中的两种字符");
            return;
        }

        String oldMd5Pwd = MathsUtil.getMD5Code(oldPwd);
        String newMd5Pwd = MathsUtil.getMD5Code(newPwd);

        Subscription subscription = getPubModel().reqSetPwd(phoneNum, oldMd5Pwd, newMd5Pwd)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        UMAnalyzer.onEvent(mContext, "Me_passwordsucceed");
                        // Unlike the recovery flow, there is no fallback text here, so the
                        // server's msg is shown as returned.
                        mView.showMsg(res.msg);
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }
                });
        rxManage.add(subscription);
    }
}
