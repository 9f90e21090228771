/*
 * Drives the wallet screen's recharge limits and its post-recharge promotion dialog.
 * reqLimitRecharge fetches the single-recharge limits, an optional description and the balance. It
 * overwrites the public limit fields in place, so a caller reading them before the response
 * arrives still sees 5000.00 and 0. The balance is saved to SettingPreferences before the view is
 * told to show it. checkShareDialog reads cached promotions, picks one to display, calls
 * reqActShow with its id, and then asks the view for the share dialog.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.parking.interfaces.WalletContract;
import com.lanlatro.epark.parking.model.WalletModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.util.DataFormatUtil;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class WalletPresenter extends BasePresenter<WalletContract.IViewSub, WalletModel> {
    //充值限额
    public double MAX_RECHARGE = 5000.00;
    /**
     * Public and non-final, so other code reads whatever value reqLimitRecharge last stored here.
     */
    public double MIN_RECHARGE = 0d;

    public WalletPresenter(Activity context, WalletContract.IViewSub viewSub, WalletModel pubModel) {
        super(context, viewSub, pubModel);
    }

    public void reqLimitRecharge() {
        Subscription subscription = getPubModel().reqLimitRecharge().compose(RxUtils.getScheduler(false, mView)).subscribe(new BaseSubscriberEx<ResLimitRecharge>(mContext, mView) {

            @Override
            protected void onUserSuccess(ResLimitRecharge resData) {
                // A negative value keeps the current limit, so a SingleMaxPrice of -1 leaves
                // 5000.00 in place. Zero is accepted and replaces it.
                if (resData.SingleMaxPrice >= 0) {
                    MAX_RECHARGE = resData.SingleMaxPrice;
                }
                if (resData.SingleMinPrice >= 0) {
                    MIN_RECHARGE = resData.SingleMinPrice;
                }
                if (!TextUtils.isEmpty(resData.rchgdescription)) {
                    mView.showLimitTips(resData.rchgdescription);
                }
                // showUserBalance takes no argument, so the balance has to be written to
                // preferences before that call.
                SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(resData.balance));
                mView.showUserBalance();
            }

        });
        rxManage.add(subscription);
    }

    public void checkShareDialog(String rechargeid) {
        // A one-element array lets the anonymous flatMap function store the chosen promotion and
        // the subscriber read it later, because captured locals must be effectively final.
        final ResPromotionEntity[] result = new ResPromotionEntity[1];
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY").compose(RxUtils.getScheduler(false, null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object obj) {
                        if (obj != null) {
                            ResPromotionMultiEntity resPromotionMultiEntity = (ResPromotionMultiEntity) obj;
                            if (resPromotionMultiEntity.data != null && resPromotionMultiEntity.data.recharge != null && !resPromotionMultiEntity.data.recharge.isEmpty()) {
                                // Only the first recharge promotion whose isDialogDisplay() is
                                // true is kept. The loop stops there.
                                for (ResPromotionEntity resPromotionEntity : resPromotionMultiEntity.data.recharge) {
                                    if (resPromotionEntity.isDialogDisplay()) {
                                        result[0] = resPromotionEntity;
                                        break;
                                    }
                                }
                                if (result[0] != null) {
                                    // The reqActShow call for the chosen id decides when the
                                    // subscriber's callbacks run.
                                    return getPubModel().reqActShow(result[0].id).compose(RxUtils.getScheduler(false, mView));
                                }
                            }
                        }
                        return null;
                    }
                }).subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {

                    // Left empty, so no message is shown for errors of this request.
                    @Override
                    protected void onUserError(CommonException ex) {

                    }

                    @Override
                    protected void onUserSuccess(ResBase resData) {
                        if (result[0] != null) {
                            mView.showShareDialog(result[0], rechargeid);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (result[0] != null) {
                            mView.showShareDialog(result[0], rechargeid);
                        }
                    }
                });
        rxManage.add(subscription);

    }

 }
