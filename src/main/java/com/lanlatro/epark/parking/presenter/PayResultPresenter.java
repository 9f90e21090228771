/*
 * Runs the payment result screen. It loads banner ads from a new RecordStopRoadModel and passes
 * them to the view. When the user leaves, it reads the launching intent's flag and its serialized
 * PayResultInfo to choose where to go. It also checks a locally cached promotion configuration to
 * decide whether to show a share dialog. checkShareDialog2 shows the dialog straight from the
 * cache, while checkShareDialog first reports the display to the backend. Every Rx chain is
 * registered with the inherited rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.model.RecordStopRoadModel;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class PayResultPresenter extends BasePresenter<PayResultContract.IViewSub, IModel> {

    public PayResultPresenter(Activity mContext, PayResultContract.IViewSub mView, IModel mModel) {
        super(mContext, mView, mModel);
    }

    public void getAPPParkBannerList() {
        // Builds its own RecordStopRoadModel instead of using mModel. The data list from the
        // response goes to the view unchanged.
        Subscription subscription = new RecordStopRoadModel().getAPPParkBannerList()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBaseList<JZImageEntity>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<JZImageEntity> bean) {
                        mView.onLoadADSuccess(bean.data);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 进入支付结果进行处理
     */
    public void toBack() {
        // INTENT_FROM_FLAG_SCAN_BACK is the default when the caller passed no "INTENT_FROM_FLAG", so
        // a successful payment with no flag goes back to the main screen.
        int flag = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        PayResultInfo info = (PayResultInfo) mContext.getIntent()
                .getSerializableExtra("PayResultInfo");
        // With no PayResultInfo extra, the flag is ignored and the screen finishes with RESULT_OK.
        if (null == info) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
            return;
        }
        // Only a successful payment with SCAN_BACK or AUTO_PAY_POST returns to the main screen.
        // OTHER_BACK, any other flag, or a failed payment finishes with RESULT_OK back to the caller.
        if (info.payState && PayActivity.INTENT_FROM_FLAG_SCAN_BACK == flag) {
            AppFunctionUtil.toBackMain(mContext);
        } else if (info.payState && PayActivity.INTENT_FROM_FLAG_OTHER_BACK == flag) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        } else if (info.payState && PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST == flag) {
            AppFunctionUtil.toBackMain(mContext);
        } else {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }

    /**
     * 支付成功后检查是否需要显示分享红包
     */
    public void checkShareDialog2() {
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")// 获取本地分享图片配置信息缓存
                .compose(RxUtils.getScheduler(false, null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object object) {
                        // An empty cache maps to null, and onNext ignores null, so no dialog
                        // appears.
                        if (null == object) {
                            return null;
                        }

                        // The cast expects a ResPromotionMultiEntity. Any other stored type throws
                        // inside map, and that error reaches the empty onError, so no dialog
                        // appears.
                        ResPromotionMultiEntity entity = (ResPromotionMultiEntity) object;
                        if (null == entity.data || null == entity.data.freecharge || entity.data.freecharge.isEmpty()) {
                            return null;
                        }

                        // Only the first freecharge entry whose isDialogDisplay() is true is used.
                        // Later matching entries are ignored.
                        for (ResPromotionEntity promotionEntity : entity.data.freecharge) {
                            if (promotionEntity.isDialogDisplay()) {
                                return promotionEntity;
                            }
                        }

                        return null;
                    }
                })
                .subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are swallowed. The user sees neither a dialog nor a message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResPromotionEntity entity) {
                        if (null != entity) {
                            ((PayResultContract.IViewSub) mView).showShareDialog(entity);
                        }
                    }
                });

        rxManage.add(subscription);
    }

    /**
     * 支付成功后检查是否需要显示分享红包
     */
    public void checkShareDialog() {
        // The chain stores the chosen entry in a one-element array. The anonymous classes can only
        // capture final locals, and this array is how the flatMap step hands the entry to the
        // subscriber.
        final ResPromotionEntity[] result = new ResPromotionEntity[1];
        Subscription subscription = ACache.get(mContext).getAsObject("ACACHE_KEY_PROMOTION_ENTITY")// 获取本地分享图片配置信息缓存
                .compose(RxUtils.getScheduler(false, null))
                .flatMap(new Func1<Object, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Object object) {
                        if (null == object) {
                            return null;
                        }

                        ResPromotionMultiEntity entity = (ResPromotionMultiEntity) object;
                        if (null == entity.data || null == entity.data.freecharge || entity.data.freecharge.isEmpty()) {
                            return null;
                        }

                        // The first entry with isDialogDisplay() true is stored, and the loop
                        // stops.
                        for (ResPromotionEntity promotionEntity : entity.data.freecharge) {
                            if (promotionEntity.isDialogDisplay()) {
                                result[0] = promotionEntity;
                                break;
                            }
                        }
                        if (result[0] != null) {// 有信息，再向后台请求显示一次。确保分享红包必须通知后台已经显示
                            // The dialog waits for this reqActShow call with the entry's id, so
                            // the backend is told before the user sees it.
                            return getPubModel().reqActShow(result[0].id).compose(RxUtils.getScheduler(false, mView));
                        }

                        return null;
                    }
                })
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase bean) {// 成功通知后台数据之后显示引导页
                        // result[0] was set before the request started, because the request only
                        // starts when an entry was found.
                        if (null != result[0]) {
                            ((PayResultContract.IViewSub) mView).showShareDialog(result[0]);
                        }
                    }

                    // This override is empty, so errors that reach it show nothing and no dialog.
                    @Override
                    protected void onUserError(CommonException e) {

                    }

                    // Overriding onError replaces the base subscriber's error handling on this
                    // path.
                    @Override
                    public void onError(Throwable e) {
                        if (null != result[0]) {// 请求接口出错依然可以显示引导页，只要有配置
                            ((PayResultContract.IViewSub) mView).showShareDialog(result[0]);
                        }
                    }
                });

        rxManage.add(subscription);
    }
}
