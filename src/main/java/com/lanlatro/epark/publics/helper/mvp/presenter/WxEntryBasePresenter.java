/*
 * Handles a share callback. It reads share parameters cached under "RX_SHARE_INIt_DATA" and, when
 * they hold a share URL, posts a share record through the public model. Every path ends by
 * finishing the activity: a cache entry of the wrong type or missing, an empty URL, a success, a
 * user error or a unified error. On success the server's result is either posted on RxBus, when it
 * asks for a result dialog, or shown as a message.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Observable;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 描述	      微信回调处理类
 */

public class WxEntryBasePresenter extends BasePresenter<IView,BaseModel> {

    public WxEntryBasePresenter(Activity context, IView iView, BaseModel iModel) {
        super(context, iView, iModel);
    }

    public void reqAddShareRecord() {
        //获取缓存的分享参数
        Object object = AppFunctionUtil.getAsObject(ACache.get(mContext), "RX_SHARE_INIt_DATA");
        // instanceof also fails for null, so a missing cache entry just closes the activity.
        if (object instanceof PromoParams) {
            PromoParams params = (PromoParams) object;
            // Without a share URL there is nothing to record, so the activity closes without a
            // request.
            if (!TextUtils.isEmpty(params.sharUrl)) {
                Observable<LoginRegisterInfo> observable = getPubModel().reqAddMebShareRecord(params);
                // false means no loading dialog for this request.
                observable.compose(RxUtils.getScheduler(false, mView))
                        .subscribe(new BaseSubscriberEx<LoginRegisterInfo>(mContext, mView) {
                            @Override
                            protected void onUserSuccess(LoginRegisterInfo resBase) {
                                handlePromotionEntity(resBase);
                            }

                            @Override
                            protected void onUserError(CommonException ex) {
                                // The base subscriber handles the error first, then the activity
                                // is closed.
                                super.onUserError(ex);
                                mContext.finish();
                            }

                            @Override
                            protected void onUnifiedError(CommonException ex) {
                                super.onUnifiedError(ex);
                                mContext.finish();
                            }
                        });
            } else {
                mContext.finish();
            }
        } else {
            mContext.finish();
        }
    }

    /**
     * 处理添加分享记录后服务端返回的字段
     */
    private void handlePromotionEntity(LoginRegisterInfo resBase) {
        // A null actresult, or one that does not ask for a dialog, falls to the message branch.
        // Otherwise the result is posted with the tag "RX_FLAG_AUTO_PAY" for subscribers of that
        // tag.
        if (null != resBase.actresult && resBase.actresult.isShowResultDialog()) {
            RxBus.getDefault().post(resBase.actresult, "RX_FLAG_AUTO_PAY");
            mContext.finish();
        } else {
            mView.showMsg(resBase.msg);
            mContext.finish();
        }
    }


}
