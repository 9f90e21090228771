/*
 * Loads the logged-in user's account through the public model and keeps it for getUserModel. It
 * copies profile, balance and count fields into SettingPreferences, with view start and complete
 * callbacks around the copying.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.model.MineModel;

import rx.Subscription;

public class MinePresenter extends BasePresenter<MineContract.IViewSub, MineModel> {
   private UserModel mUserModel;

    public MinePresenter(Activity context, MineContract.IViewSub view, MineModel model) {
        super(context,view, model);
    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public void reqUserAccount() {
        // When not logged in there is no request and no callback, and any earlier mUserModel is
        // kept.
        if(!isLogin())
            return;
        // Reset first, so getUserModel returns null until the new response arrives, and stays null
        // if it fails.
        mUserModel=null;
        Subscription subscribe= getPubModel().getUserInfos()
                .compose(RxUtils.getScheduler(false,mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(UserModel model) {
                        mUserModel=model;
                        ((MineContract.IViewSub)mView).onHandleDataStart(model);
                        SettingPreferences.getInstance().setUserPhone(model.getTel());
                        SettingPreferences.getInstance().setUserName(model.getNickname());
                        // Identity number and real name are written only when present, so null
                        // fields leave the stored values as they are.
                        if (model.identitynum != null) {
                            SettingPreferences.getInstance().setIdentitynum(model.identitynum);
                        }
                        if (model.realname != null) {
                            SettingPreferences.getInstance().setRealname(model.realname);
                        }
                        SettingPreferences.getInstance().setUserBalance(String.valueOf(model.getBalance()));
                        // Missing integral and coupon counts are stored as "0".
                        SettingPreferences.getInstance().setIntegralCount(model.integral != null ? model.integral : "0");
                        SettingPreferences.getInstance().setCouponCount(model.couponCount != null ? model.couponCount : "0");
                        SettingPreferences.getInstance().setDiscountCount(String.valueOf(model.discountNum));
                        ((MineContract.IViewSub)mView).onHandleDataComplete(model);

                    }
                });
        // Added without clearing rxManage, so each repeated call delivers its own result.
        rxManage.add(subscribe);
    }
}
