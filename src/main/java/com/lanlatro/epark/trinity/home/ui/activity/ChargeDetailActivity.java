/*
 * Shows the details of one charge pile received as "data" and lets the user request a charge on it
 * through FastChargeApplyPresenter. initData only reads the extra. initView fills the text fields
 * when the pile is present and logs an analytics event on every call. A tap on the apply button
 * logs another event and, with data present, sends the pile's chargeid. The presenter answers
 * through setBtnTips, which sets the button's text and enabled state.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.presenter.FastChargeApplyPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

public class ChargeDetailActivity extends BasisActivity<FastChargeApplyPresenter> implements FastChargeApplyContract.IViewSub {
    TextView txChargeNum;
    TextView txInterfaceType;
    TextView txChargeType;
    TextView txChargePower;
    TextView txChargeStrategy;
    TextView txChargePriceElec;
    TextView txChargePriceService;
    Button applyChargeBtn;


    /**
     * Null when the extra is missing; each use below checks for it first.
     */
    private ResChargePileInfo dataInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FastChargeApplyPresenter(mContext, this, new FastChargeApplyModel());
    }

    @Override
    protected void initData() {
        dataInfo = (ResChargePileInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("充电桩详情", this, true, null);
        UMAnalyzer.onEvent(mContext, "Charge_detail");
        // Without data the text views keep whatever the layout defines.
        if (dataInfo != null) {
            txChargeNum.setText(dataInfo.chacode);
            txInterfaceType.setText(dataInfo.typename);
            txChargeType.setText(dataInfo.directtype);
            txChargePower.setText(dataInfo.chapower);
            txChargeStrategy.setText(dataInfo.rulename);
            // Only the price and service fee go through MathsUtil.formatMoneyData; the other
            // fields are shown as received.
            txChargePriceElec.setText(MathsUtil.formatMoneyData(dataInfo.price));
            txChargePriceService.setText(MathsUtil.formatMoneyData(dataInfo.servicefee));
        }
    }

    public void click(View view) {
        switch (view.getId()) {
            // Only the apply button is handled; the event is logged even when no data is present.
            case R.id.apply_charge_btn:
                UMAnalyzer.onEvent(mContext, "Charge_detail_start");
                toReqApply();
                break;
        }
    }

    private void toReqApply() {
        if (dataInfo != null) {
            mPresenter.reqApplyChargeInfo(dataInfo.chargeid);
        } else {
            // Without pile data, a message is shown and no request is sent.
            showMsg("充电桩数据有误");
        }
    }


    @Override
    public void setBtnTips(String btnTips, boolean isEnable) {
        // A disabled button ignores taps until the presenter enables it again.
        applyChargeBtn.setEnabled(isEnable);
        applyChargeBtn.setText(btnTips);
    }

}
