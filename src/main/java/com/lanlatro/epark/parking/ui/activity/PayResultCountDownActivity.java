/*
 * Payment result screen with a countdown. On success it shows payTips and counts down from
 * payResultInfo.countdown seconds. When the countdown ends it either leaves through the presenter
 * or, if a share dialog already exists, finishes with RESULT_OK. When started with fromPay true it
 * asks the presenter to check for a share offer; the presenter answers through showShareDialog,
 * which creates or re-shows the dialog kept in mPubDialogHelper. Banner ads arrive through
 * onLoadADSuccess, and auto-pay share events reach handleAutoPayShareSucc through RxBus.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.presenter.PayResultPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PromotionPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.PayResultView;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 带倒计时
 */
public class PayResultCountDownActivity extends BasisActivity<PayResultPresenter> implements PayResultContract.IViewSub, View.OnClickListener {
    Banner adimage;

    PayResultView payView;

    private PayResultInfo payResultInfo;
    ImageLoader mImageLoader;
    /**
     * Banner URLs, cleared and refilled on each successful ad load so that earlier images do not
     * pile up.
     */
    List<String> imageurl = new ArrayList<>();

    /**
     * Taken from the fromPay extra and false by default; only when true is the share check
     * triggered after a successful payment.
     */
    private boolean comFromPay;
    /**
     * Optional refid extra; showShareDialog copies it into the share data, using "" when it is
     * null or empty.
     */
    private String refid;

    private PromotionPresenter promotionPresenter;




    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result_count_down;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PayResultPresenter(this, this,null);
        promotionPresenter=new PromotionPresenter(mContext,this,null);     //新版分享链接
        addOtherPs(promotionPresenter);//注册事件
    }

    @Override
    protected void initData() {

        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
        comFromPay=getIntent().getBooleanExtra("fromPay",false);
        refid = getIntent().getStringExtra("refid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ("jingzhou".equals("zhenjiang")) {
            mPresenter.getAPPParkBannerList();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("支付结果", mContext, this);

        String mStartWords = "缴费记录";
        // A missing PayResultInfo extra falls into the failure branch here, so this screen
        // tolerates its absence.
        if (payResultInfo != null && payResultInfo.payState) {
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到中" + mStartWords + "查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
            payView.setBtnSureClick("确认", this);

            // Seconds are converted to milliseconds as a long, so a countdown of 5 gives 5000 ms.
            payView.setCountDownTime(payResultInfo.countdown * 1000L, new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // Without a share dialog the presenter decides how to leave. With one, the
                    // activity sets RESULT_OK and finishes itself.
                    if(mPubDialogHelper.getShareDialog() == null){
                        toBack();
                    }else {
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }

                }
            });
            payView.setCountDownContent(payResultInfo.payTips);

            if (comFromPay) {
                // post defers the share check until payView has been attached and laid out.
                payView.post(new Runnable() { // 视图就绪后在主线程执行
                    @Override
                    public void run() {
                      mPresenter.checkShareDialog();
                    }
                });
            }

        } else {
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
            // The failure case passes an empty label but still wires clicks to this activity.
            payView.setBtnClick("", this);
        }
        // Called for both outcomes, after the result view is configured.
        initRxbus();

    }


    private void setCountDownTips() {

    }


    /**
     * 广告推送图
     *
     * @param jzImageEntityList
     */
    @Override
    public void onLoadADSuccess(final List<JZImageEntity> jzImageEntityList) {
        // The banner is made visible on each success, which undoes the GONE set by onLoadADError.
        adimage.setVisibility(View.VISIBLE);
        imageurl.clear();
        for (int i = 0; i < jzImageEntityList.size(); i++) {
            Log.e("onLoadADSuccess: ", jzImageEntityList.get(i).imageurl);
            imageurl.add(jzImageEntityList.get(i).imageurl);
        }
        //设置图片加载器
        adimage.setImages(imageurl);
        // The Glide-backed loader is created once and reused on later loads.
        if (mImageLoader == null) {
            mImageLoader = new com.youth.banner.loader.ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // FIT_XY stretches each ad to fill the banner, without keeping its aspect
                    // ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(context).load(path).into(imageView);
                }
            };
        }

        adimage.setImageLoader(mImageLoader);
        //轮播时间
        adimage.setDelayTime(3000);
        //点击事件
        adimage.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the captured entity list, which is in the same order as
                // imageurl. Entries with a null detailurl do nothing when tapped.
                if (jzImageEntityList.get(position).detailurl != null) {
                    WebViewActivity.to(mContext, jzImageEntityList.get(position).detailurl, "", true, true, true);
                }

            }
        });
        adimage.start();
    }

    /**
     * 广告推送图加载失败
     */
    @Override
    public void onLoadADError() {
        // Hides the banner so that a failed load leaves no empty space.
        adimage.setVisibility(View.GONE);
    }



    @Override
    public void onBackPressed() {
        toBack();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.btn_empty_submit:
            // All three ids leave through the presenter, the same way as the back press.
            case R.id.btn_pay_resutl_submit:
                toBack();
                break;
        }

    }

    /**
     * RXBUS：（自动分享触发）
     *
     * @param dataBean
     */
    @RxBusReact(clazz = ResPromotionEntity.class, tag = "RX_FLAG_AUTO_PAY")
    public void handleAutoPayShareSucc(ResPromotionEntity dataBean) {
        // Hands the event and the shared dialog helper to promotionPresenter, which was registered
        // with addOtherPs in initPresenter.
        promotionPresenter.handleAutoPayShareSucc(mPubDialogHelper,dataBean);
    }



    private void toBack() {
        mPresenter.toBack();
    }


    /**
     * 立即显示分享弹框
     * @param dataBean
     */
    @Override
    public void showShareDialog(ResPromotionEntity dataBean) {
        // The first call fills in the display fields on dataBean itself, builds the dialog and
        // stores it in mPubDialogHelper. Later calls only re-show the stored dialog and ignore the
        // new dataBean.
        if (mPubDialogHelper.getShareDialog() == null) {
            dataBean.localPromoresult="缴费成功";
            dataBean.displaycontenttype = "1";
            dataBean.localPromoShareTitle="分享给好友";
            dataBean.displaycontent = dataBean.sharetitle;
            dataBean.refid = TextUtils.isEmpty(refid)?"":refid;
            ShareRechargeDialog shareDialog = ShareRechargeDialog.createDialog(mContext, dataBean,"3");   //3是从支付结果页跳转过来的
            mPubDialogHelper.setShareDialog(shareDialog);
        } else {
            mPubDialogHelper.getShareDialog().show();
        }
    }
}
