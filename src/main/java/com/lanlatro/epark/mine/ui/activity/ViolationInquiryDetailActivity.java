/*
 * Shows one violation or arrears record, received as a Serializable intent extra. initData stores
 * that record and initView reads it, so initView needs initData to have run first. The record type
 * picks one of three panels: 2 for illegal-parking details, 1 for overtime details and 0 for
 * arrears with the amount owed. Tapping a photo row asks the presenter for the record's evidence
 * picture by id.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.mine.interfaces.ViolationInquiryContract;
import com.lanlatro.epark.mine.presenter.ViolationInquiryPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

public class ViolationInquiryDetailActivity extends BasisActivity<ViolationInquiryPresenter> implements View.OnClickListener, ViolationInquiryContract.IViewSub {

    /**
     * Views of the type 1 panel. These fields and the two groups below are package-visible so the
     * binding class can assign them.
     */
    View ll_time_out;
    TextView txPlaceTimeOut;
    TextView txBerthTimeOut;
    TextView txInTimeTimeOut;
    TextView txGetTimeTimeOut;
    TextView txCarNumTimeOut;
    TextView txCarTypeTimeOut;
    TextView txCarPhotoTimeOut;

    /**
     * Views of the type 2 panel.
     */
    View ll_ill_query;
    TextView txPlace;
    TextView txGetTime;
    TextView txCarNum;
    TextView txCarType;
    TextView txCarColor;
    TextView txCarPhoto;

    /**
     * Views of the type 0 panel.
     */
    View ll_arrear;
    TextView txPlaceArrear;
    TextView txPlaceArrearId;
    TextView txCarNumArrear;
    TextView txInTimeArrear;
    TextView txOutTimeArrear;
    TextView txDurationArrear;
    TextView txPay;
    private ResViolationInquiryEntity violationInquiryEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_violation_inquiry_details;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as context and as view, and null for its third
        // argument.
        mPresenter = new ViolationInquiryPresenter(this,this, null);
    }

    @Override
    public void initData() {
        // Null if the extra is missing.
        violationInquiryEntity = (ResViolationInquiryEntity) getIntent().getSerializableExtra("ResViolationInquiryEntity");
    }

    @Override
    public void initView() {
        String typename;
        // Any nonzero type uses the record's own type name followed by "详情" as the title; type 0
        // uses a string resource.
        if (violationInquiryEntity.getType() != 0) {
            typename = violationInquiryEntity.getTypename() + "详情";
        } else {
            typename = getString(R.string.payment_arrears_details);
        }
        AppUiUtil.initTitleLayout(typename, this, true, this);
        // All three panels are hidden first and at most one is shown again, so a type other than
        // 0, 1 or 2 shows no panel.
        ll_time_out.setVisibility(View.GONE);
        ll_ill_query.setVisibility(View.GONE);
        ll_arrear.setVisibility(View.GONE);
        if (violationInquiryEntity.getType() == 2) {
            ll_ill_query.setVisibility(View.VISIBLE);
            //    记录详情路名ID
            txPlace.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            //获取时间
            txGetTime.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getCreatetime()));
            //    车牌号
            txCarNum.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            //车辆类型
            txCarType.setText(!TextUtils.isEmpty(violationInquiryEntity.getCartypename()) ? violationInquiryEntity.getCartypename() : "");
            //车牌颜色
            txCarColor.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarplatecolorname()) ? violationInquiryEntity.getCarplatecolorname() : "");
            // Photo taps are handled in onClick.
            txCarPhoto.setOnClickListener(this);
        } else if (violationInquiryEntity.getType() == 1) {
            ll_time_out.setVisibility(View.VISIBLE);
            //    记录详情路名ID
            txPlaceTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname()  : "");
            //记录详情泊位ID
            txBerthTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getBerthcode()) ? violationInquiryEntity.getBerthcode() : "");
            //记录详情入场时间
            if( violationInquiryEntity.getParkintime()==0){
                // A park-in time of 0 shows blank instead of a formatted date, and so does a date
                // that formats to an empty string.
                txInTimeTimeOut.setText("");
            }else{
                String setText = DateDeserializer.longDateToStr3(violationInquiryEntity.getParkintime());
                if(!TextUtils.isEmpty(setText)){
                    txInTimeTimeOut.setText(setText);
                }else{
                    txInTimeTimeOut.setText("");
                }
            }

            //获取时间
            txGetTimeTimeOut.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getCreatetime()));
            //记录详情车牌号
            txCarNumTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            //车辆类型
            txCarTypeTimeOut.setText(!TextUtils.isEmpty(violationInquiryEntity.getCartypename()) ? violationInquiryEntity.getCartypename() : "");
            txCarPhotoTimeOut.setOnClickListener(this);
        } else if (violationInquiryEntity.getType() == 0) {
            ll_arrear.setVisibility(View.VISIBLE);
            //    记录详情路名ID
            txPlaceArrear.setText(!TextUtils.isEmpty(violationInquiryEntity.getSectionname()) ? violationInquiryEntity.getSectionname() : "");
            // arrear id
            txPlaceArrearId.setText(!TextUtils.isEmpty(violationInquiryEntity.getArrearid()) ? violationInquiryEntity.getArrearid() : "");

            //记录详情车牌号
            txCarNumArrear.setText(!TextUtils.isEmpty(violationInquiryEntity.getCarnumber()) ? violationInquiryEntity.getCarnumber() : "");
            //入场日期
            txInTimeArrear.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getIntime()));
            //出场日期
            txOutTimeArrear.setText(DateDeserializer.longDateToStr3(violationInquiryEntity.getOuttime()));
            //停车时长
            txDurationArrear.setText(violationInquiryEntity.getDuration());
            // The amount due is made into a string, formatted by MathsUtil.formatMoneyData and
            // placed into the rmb_zh resource format.
            txPay.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData("" + violationInquiryEntity.getShouldpay())));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back button closes the screen.
            case R.id.back_btn:
                finish();
                break;
            // Both photo rows share this handler. The fixed title and the record id go to
            // getUploadPic, and nothing happens if no record was loaded.
            case R.id.time_out_tx_record_details_car_photo:
            case R.id.tx_record_details_car_photo:

                if (violationInquiryEntity != null)
                    mPresenter.getUploadPic("取证照片", violationInquiryEntity.getId());
                break;
            default:
                break;

        }
    }


}
