/*
 * Loads the logged-in user's account for the account screen and does nothing when logged out. On
 * success it saves balance, points, coupon and discount counts in SettingPreferences. It then
 * pushes each value to the view between onHandleDataStart and onHandleDataComplete, so the view
 * can treat those two calls as the bounds of one update.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.main.interfaces.ParkUserContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

import rx.Subscription;

/**
 * 账户的Presenter
 */
public class ParkUserPresenter extends BasePresenter<ParkUserContract.IViewSub, IModel> {

    private UserModel mUserModel;

    public ParkUserPresenter(Activity context, ParkUserContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    /**
     * 账户
     */
    public void reqUserAccount() {
        if (!isLogin()) {
            return;
        }
        Subscription subscribe = getPubModel().getUserInfos().compose(RxUtils.<UserModel>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<UserModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(UserModel data) {
                        mUserModel = data;
                        mView.onHandleDataStart(data);
                        // Preferences keep the raw balance, while setUserMoney formats its
                        // argument again before display.
                        String account = MathsUtil.formatMoneyData(data.getBalance() + "");
                        SettingPreferences.getInstance().setUserBalance(data.getBalance() + "");
                        // Points and coupons are saved only when present, so a missing value
                        // leaves the earlier stored count. The discount count is always saved.
                        if (data.integral != null) {
                            SettingPreferences.getInstance().setIntegralCount(data.integral + "");
                        }
                        if (data.couponCount != null) {
                            SettingPreferences.getInstance().setCouponCount(data.couponCount + "") ;
                        }
                        SettingPreferences.getInstance().setDiscountCount(String.valueOf(data.discountNum));
                        mView.setNameVisible(true);
                        setUserMoney(account);
                        setUserName(data);
                        setUserIntegral(data.integral);
                        setUserCouponCount(data.couponCount);
                        setDiscountNum(data.discountNum);
                        mView.onHandleDataComplete(data);
                    }


                });
        rxManage.add(subscribe);
    }
    private void setUserMoney(String money) {
        // Empty or null money shows as "0.00" with the currency suffix.
        String dapozhuangtai = "0.00";
        if (!TextUtils.isEmpty(money)) {
            dapozhuangtai = MathsUtil.formatMoneyData(money + "");
        }
        mView.setUserMoneyText(dapozhuangtai + "元");
    }

    /**
     * The display name is the nickname, or else the phone, or else "". The phone is stored after
     * deleterTrim, or as "" when absent.
     */
    public void setUserName(UserModel res) {
        String name = "";
        String tel = "";
        if (!TextUtils.isEmpty(res.getTel())) {
            tel = res.getTel();
        }
        if (!TextUtils.isEmpty(res.getNickname())) {
            name = res.getNickname();
        } else {
            name = tel;
        }
        SettingPreferences.getInstance().setUserPhone(StringsUtil.deleterTrim(tel));
        mView.setUserName(name);
    }

    public void setUserIntegral(String integral) {
        // Empty or null shows as "0"; the coupon count below follows the same rule.
        String test = TextUtils.isEmpty(integral) ? "0" : integral;
        mView.setUserIntegral(test);
    }

    public void setUserCouponCount(String couponNumStr) {
        String test = TextUtils.isEmpty(couponNumStr) ? "0" : couponNumStr;
        mView.setUserCouponCount(test);
    }

    public void setDiscountNum(int discountNum) {
       // Negative counts are clamped: -1 shows 0 and 3 shows 3.
       mView.setDiscountNum(discountNum>=0 ? discountNum :0);
    }

}
