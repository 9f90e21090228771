/*
 * Loads promotion configuration and drives its display. reqActShowList fetches all promotions and
 * caches the whole response under ACACHE_KEY_PROMOTION_ENTITY. For the first main entry marked for
 * dialog display, it reports the show to the server and posts the entry on RxBus with tag
 * RX_MAIN_PROMO_DATA. initPromotion later reads that cache and keeps the first prepay entry marked
 * for page display in mPromotionInfo, which getPromotionTips reads, so tips stay null until that
 * asynchronous read has delivered. The two handle methods show a promotion prompt dialog with
 * fallback texts.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.publics.http.utils.RxExUtil;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.PromptDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 促销管理类
 */
public class PromotionPresenter extends BasePresenter<IView, BaseModel> {
    public static final String ACACHE_KEY_PROMOTION_ENTITY = "ACACHE_KEY_PROMOTION_ENTITY";

    /**
     * Null until initPromotion delivers; it then holds the chosen prepay promotion, or a new empty
     * entity if the cache read failed.
     */
    private ResPromotionEntity mPromotionInfo; // 获取缓存的预付费/代缴费促销
    public PromotionPresenter(Activity context, IView view, BaseModel model) {
        super(context, view, model);
    }

    /**
     * 请求促销信息
     */
    public void reqActShowList() {
        ACache aCache = ACache.get(mContext);
        //默认缓存一个空对象
        aCache.put(ACACHE_KEY_PROMOTION_ENTITY, new ResPromotionMultiEntity());
        Subscription subscribe = getPubModel()
                .reqActShowList()
                .retryWhen(new RxExUtil.RetryWithDelay(3, 3 * 1000))
                .compose(RxUtils.<ResPromotionMultiEntity>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResPromotionMultiEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResPromotionMultiEntity res) {
                        //缓存促销内容
                        ACache.get(mContext).put(ACACHE_KEY_PROMOTION_ENTITY, res);
                        // The response is cached before this check, so even a response without
                        // main entries replaces the placeholder.
                        if (res == null || res.data == null || res.data.main == null || res.data.main.isEmpty()) {
                            return;
                        }
                        //判断是否有促销
                        for (ResPromotionEntity resPromotionEntity : res.data.main) {
                            //判断当前促销是否显示
                            if (resPromotionEntity.isDialogDisplay()) {
                                //弹出一次，记录一次
                                handleMainPro(resPromotionEntity);
                                // Only the first main entry that passes isDialogDisplay is
                                // reported and posted; later entries are ignored for this load.
                                break;
                            }
                        }
                    }

                    // The empty body means a failure after the retries shows nothing and leaves
                    // the placeholder in the cache.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        rxManage.add(subscribe);
    }

    // 弹出一次记录一次
    private void handleMainPro(final ResPromotionEntity res) {
        // Reports the shown promotion by id. The entry is posted on RxBus after success or after a
        // general error, but not after a user error, so RX_MAIN_PROMO_DATA subscribers can receive
        // it even when the report did not go through.
        Subscription subscribe = getPubModel()
                .reqActShow(res.id)
                .compose(RxUtils.<ResBase>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        //发送促销数据
                        RxBus.getDefault().post(res, "RX_MAIN_PROMO_DATA");
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        //用户错误
                    }

                    @Override
                    public void onError(Throwable e) {
                        //正常错误也可以显示
                        RxBus.getDefault().post(res, "RX_MAIN_PROMO_DATA");
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 预付费，代缴费，订单促销提示
     */
    public String getPromotionTips() {
        if (mPromotionInfo != null && !TextUtils.isEmpty(mPromotionInfo.displaycontent)) {
            return mPromotionInfo.displaycontent;
        }
        return null;
    }

    /**
     * 初始化促销信息
     */
    public void initPromotion() {
        // Any non-null value, including the empty entity set on error, stops further reads. If the
        // map step yields null, onNext stores null and the next call reads the cache again.
        if (mPromotionInfo != null) {
            return;
        }
        Subscription subscription = ACache.get(mContext)
                .getAsObject(ACACHE_KEY_PROMOTION_ENTITY)
                .compose(RxUtils.<Object>getScheduler(false, null))
                .map(new Func1<Object, ResPromotionEntity>() {
                    @Override
                    public ResPromotionEntity call(Object o) {
                        if (o != null) {
                            // The cast assumes the cached object is the ResPromotionMultiEntity
                            // written by reqActShowList; a failed cast ends in onError.
                            ResPromotionMultiEntity res = (ResPromotionMultiEntity) o;
                            if (res.data != null
                                    && res.data.prepay != null && !res.data.prepay.isEmpty()) {
                                //预付费/代缴费订单促销
                                for (ResPromotionEntity resPromotionEntity : res.data.prepay) {
                                    //判断当前促销是否显示
                                    if (resPromotionEntity.isPageDisplay()) {
                                        return resPromotionEntity;
                                    }
                                }
                            }
                        }
                        return null;
                    }
                }).subscribe(new Subscriber<ResPromotionEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mPromotionInfo = new ResPromotionEntity();
                    }

                    @Override
                    public void onNext(ResPromotionEntity resPromotionEntity) {
                        mPromotionInfo = resPromotionEntity;
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 处理注册成功,需要注册成功后调用
     */
    public void handleRegisterAct(PubDialogHelper pubDialogHelper, final ResPromotionEntity regiestEntity) {
        // Each text falls back when the promotion leaves it empty: the warm_prompt string for the
        // title, 注册成功 for the content and warm_prompt_i_know for the button. regiestEntity must
        // not be null.
        String title = TextUtils.isEmpty(regiestEntity.title) ?
                mContext.getString(R.string.warm_prompt) : regiestEntity.title;
        String content = TextUtils.isEmpty(regiestEntity.content) ?
                "注册成功" : regiestEntity.content;
        String buttonStr = TextUtils.isEmpty(regiestEntity.buttonvalue) ?
                mContext.getString(R.string.warm_prompt_i_know) : regiestEntity.buttonvalue;
        PromptDialog promptDialog = pubDialogHelper.showMsgDialog(content, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                //有下一页就展示
                if (regiestEntity.isHasNext()) {
                    // The dialog callback navigates only when the entry reports a next page;
                    // otherwise the callback does nothing more.
                    AppFunctionUtil.toSwithPage(mContext, regiestEntity);
                }
            }
        }, null, true, buttonStr, "取消", false, false, false);
        promptDialog.setMainTips(title);
        promptDialog.showPromoIvCancel();
    }

    /**
     * 自动支付分享成功
     */
    public void handleAutoPayShareSucc(PubDialogHelper pubDialogHelper, final ResPromotionEntity regiestEntity) {
        // Same flow as handleRegisterAct, with 分享成功 as the fallback content.
        String title = TextUtils.isEmpty(regiestEntity.title) ?
                mContext.getString(R.string.warm_prompt) : regiestEntity.title;
        String content = TextUtils.isEmpty(regiestEntity.content) ?
                "分享成功" : regiestEntity.content;
        String buttonStr = TextUtils.isEmpty(regiestEntity.buttonvalue) ?
                mContext.getString(R.string.warm_prompt_i_know) : regiestEntity.buttonvalue;
        PromptDialog promptDialog = pubDialogHelper.showMsgDialog(content, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                //有下一页就展示
                if (regiestEntity.isHasNext()) {
                    AppFunctionUtil.toSwithPage(mContext, regiestEntity);
                }
            }
        }, null, true, buttonStr, "取消", false, false, false);
        promptDialog.setMainTips(title);
        promptDialog.showPromoIvCancel();
    }
}
