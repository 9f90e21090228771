/*
 * Shows an on-street parking record in a layout that also holds list, paying and plate-count
 * views. initData reads the StopRecodeInfoNew stored under "stopOneBean", the same key the to
 * methods of the other record screens write. initView then writes the area with berth code, billed
 * duration, times, paid amount and a fixed status text. After that it builds an original-price
 * line and a discount panel. The view fields must be assigned from the layout before initView
 * runs.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class RecordRoadDetailActivity2 extends BasisActivity implements View.OnClickListener {
    TextView stop_deinfo;  //停车场名称
    TextView stop_parklenth;  //停车时长
    TextView stop_parktime;  // 计费开始时间
    TextView parkStartTime;
    Button stop_parktext;
    ListView stop_listview;
    View bottomView;   //底部view
    TextView parkEndTime;  //停车结束时间
    TextView stopChildStatus;  //停车状态 是否已经完成  未完成
    TextView payedStopMoney;  //停车交费金额
    LinearLayout payingMoneyView;  //正在支付的金额 布局
    TextView payingMoneyTx;  //正在支付的金额
    TextView txPlateNumDesc;  // 车牌的数目
    TextView txPlateNum;     //多个车牌num
    TextView txDiscount;
    View layoutDiscountPanel;
    /**
     * Read from the Intent in initData. initView dereferences it without a null check.
     */
    private StopRecodeInfoNew stopRecodeInfo;
    TextView txPrice;
    TextView txDiscountPrice;
    TextView txDiscountRate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_road_details2;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        stopRecodeInfo = (StopRecodeInfoNew) getIntent().getSerializableExtra("stopOneBean");
    }

    @Override
    public void initView() {
        //set title
        AppUiUtil.initTitleLayout("订单详情", this, true, this);
        findViewById(R.id.park_record_view).setVisibility(View.GONE);
        stop_parktext.setOnClickListener(this);
        payingMoneyView.setVisibility(View.GONE);
        //进行对上方信息修改
        stop_deinfo.setText(stopRecodeInfo.parkingarea + "(" + stopRecodeInfo.berthcode + ")");
        // billduration is passed to calcuAcTimeLength as it is, with no empty check.
        stop_parklenth.setText(StringsUtil.calcuAcTimeLength(stopRecodeInfo.billduration));
        parkStartTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.intime));
        payedStopMoney.setText(MathsUtil.formatMoneyData(stopRecodeInfo.actualpay));
        stop_parktime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.billstart));
        parkEndTime.setText(DateDeserializer.longDateToStr2(stopRecodeInfo.outtime));
        stopChildStatus.setText("已完成");
        findViewById(R.id.park_record_view).setVisibility(View.VISIBLE);
        // Starts as the raw shouldpay, so an empty amount, or one that already holds the currency
        // character, is shown as received.
        String discountpayTx = stopRecodeInfo.shouldpay;
        if (!TextUtils.isEmpty(stopRecodeInfo.shouldpay)) {
            // Amounts that already contain "元" are kept. Any other amount is formatted and wrapped
            // with the price prefix and that suffix.
            if (!stopRecodeInfo.shouldpay.contains("元")) {
                discountpayTx = MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay);
                discountpayTx = "原价" + discountpayTx + "元";
            }
        }
        // String.valueOf makes this a null-tolerant text comparison. Two nulls match, "5.00"
        // against "5.00" clears the line, but "5" against "5.00" keeps it.
        if (String.valueOf(stopRecodeInfo.shouldpay).equals(String.valueOf(stopRecodeInfo.actualpay))) { // 如果应付金额和实付金额相等
            discountpayTx = "";  //原价 一项
        }
        // Receives "" when the two amounts matched.
        AppUiUtil.setTextOrGone(txDiscount, discountpayTx);

        // Here only isDiscount() decides the panel; discountprice is not checked for empty or
        // "0.00".
        if (stopRecodeInfo.isDiscount()) {
            layoutDiscountPanel.setVisibility(View.VISIBLE);
            txPrice.setText(getString(R.string.rmb_zh, MathsUtil.formatMoneyData(stopRecodeInfo.shouldpay)));
            // The rate is formatted by MathsUtil.formatDiscountData before it goes into the
            // discount_rare template.
            txDiscountRate.setText(getString(R.string.discount_rare, MathsUtil.formatDiscountData(stopRecodeInfo.discountrate)));
            txDiscountPrice.setText(getString(R.string.discount_rmb_zh, MathsUtil.formatMoneyDataNumber(stopRecodeInfo.discountprice)));
        } else {
            layoutDiscountPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only back_btn is handled, and it closes this screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
