/*
 * Shows the outcome of a payment as success or failure with matching text and image. The title,
 * the wording and the analytics event depend on the INTENT_FROM_FLAG extra. The serialized
 * PayResultInfo extra is read in initData and used in initView. Back press, the title back button
 * and the result view's button all go to the presenter's toBack. The advertising and share
 * callbacks from the contract are empty.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.presenter.PayResultPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.List;

public class PayResultActivity extends BasisActivity<PayResultPresenter>implements PayResultContract.IViewSub,View.OnClickListener {


    ListNoDataView payView;

    private PayResultInfo payResultInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initPresenter() {
      mPresenter=new PayResultPresenter(this,this,null);
    }

    @Override
    protected void initData() {
        // This extra must be present, because initView reads payResultInfo.payState without a null
        // check.
        payResultInfo= (PayResultInfo)getIntent().getSerializableExtra("PayResultInfo");
    }

    @Override
    public void initView() {
        // The flag defaults to SCAN_BACK when absent. AUTO_PAY_POST changes the title, SCAN_BACK
        // selects the parking-record wording, and every other value gets the proxy-payment wording.
        int payStatusFlag=mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_SCAN_BACK);
        payUMAnalyzer(payStatusFlag);
        if(payStatusFlag==PayActivity.INTENT_FROM_FLAG_AUTO_PAY_POST){
            AppUiUtil.initTitleLayout("停车缴费",mContext,this);
        }else{
            AppUiUtil.initTitleLayout("支付结果",mContext,this);
        }
        String mStartWords=(payStatusFlag == PayActivity.INTENT_FROM_FLAG_SCAN_BACK)?"停车记录":"代缴记录";

        // payState alone selects the success or failure text and the image.
        if(payResultInfo.payState){
            payView.setContent("支付成功");
            // For SCAN_BACK this reads "您可以到中停车记录查看停车数据".
            payView.setContentDesc("您可以到中"+mStartWords+"查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
        }else{
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
        }
        // Clicks go to onClick, which reacts only to back_btn and btn_empty_submit.
        payView.setBtnClick(getString(R.string.warm_prompt_i_know),this);
    }
    /**
     * 支付完成的友盟统计
     * @param flag
     */
    private void payUMAnalyzer(int flag) {
        switch (flag){

            // SCAN_BACK and OTHER_BACK both log the same event; no other flag logs anything.
            case PayActivity.INTENT_FROM_FLAG_SCAN_BACK:
            case PayActivity.INTENT_FROM_FLAG_OTHER_BACK:
                UMAnalyzer.onEvent(mContext, "onbehalf_succeedpage");
                break;
            default:
                break;
        }
    }

    /**
     * 广告推送图
     * @param listdata
     */
    @Override
    public void onLoadADSuccess(List<JZImageEntity> listdata) {

    }

    /**
     * 广告推送图加载失败
     */
    @Override
    public void onLoadADError() {

    }

    @Override
    public void onBackPressed() {
        // Back press is routed through the presenter instead of the default finish.
        toBack();
    }

    @Override
    public void showShareDialog(ResPromotionEntity dataBean) {

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two listed are ignored.
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.btn_empty_submit:
                toBack();
                break;
        }
    }

    private void toBack() {
        mPresenter.toBack();
    }
}
