/*
 * Asks DiscountPresenter for the member's discount activity when the screen starts, and shows it
 * in a single panel, or an empty-state view when nothing usable comes back. showDiscountInfo is
 * the presenter's callback and keeps the last accepted record in discountData. onClick reads that
 * record, so the panel opens its web link only while the record is valid and carries a URL. The
 * view fields are assigned by DiscountActivity_ViewBinding.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.mine.interfaces.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.mine.presenter.DiscountPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DiscountActivity extends BasisActivity<DiscountPresenter> implements View.OnClickListener, DiscountContract.IViewSub {
    View layout_discount_panel;
    View iv_discount_valid;
    View list_no_data;
    TextView tx_discount_rate;
    TextView tx_discount_name;
    TextView tx_discount_time;
    /**
     * Last record accepted by showDiscountInfo, or null when the latest response was unusable;
     * onClick depends on it.
     */
    private ResDiscountDataEntity discountData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_discount;
    }

    @Override
    public void initPresenter() {
        mPresenter = new DiscountPresenter(this, this, new DiscountModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        // The discount request is sent after the base class's own initReq work.
        mPresenter.reqMebDiscount();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的折扣活动", this, true, this);
        if (null != layout_discount_panel)
            layout_discount_panel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.layout_discount_panel:
                // All four checks must pass: a missing, expired or link-less record makes the tap
                // do nothing.
                if (discountData != null && discountData.isDiscountValid() && discountData.acturl != null && !discountData.acturl.isEmpty()) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", discountData.acturl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDiscountInfo(ResDiscountDataEntity data) {
        // Cleared up front so an incomplete or null response also disables the link in onClick.
        discountData = null;
        // A record counts as usable only with non-null actname and endtime; the rate may be
        // missing.
        boolean showData = data != null && data.actname != null && data.endtime != null;
        if (showData) {
            discountData = data;
            // An expired record is still shown, but the panel is disabled and the invalid marker
            // becomes visible.
            if (discountData.isDiscountValid()) {
                layout_discount_panel.setEnabled(true);
                iv_discount_valid.setVisibility(View.INVISIBLE);
            } else {
                layout_discount_panel.setEnabled(false);
                iv_discount_valid.setVisibility(View.VISIBLE);
            }
            // Trims the rate to at most one decimal place: "8.50" parses to 8.5 and prints "8.5",
            // and "9.00" prints "9". The text must be numeric for the BigDecimal parse, and the
            // result is written back to the same object held in discountData.
            if (!TextUtils.isEmpty(data.discountrate)) {
                DecimalFormat df = new DecimalFormat("#.#");
                BigDecimal x = new BigDecimal(data.discountrate);
                data.discountrate = df.format(x.doubleValue());
            }
            // The rate view is bound as optional and may be absent from the layout; a null rate is
            // shown as "10".
            if (null != tx_discount_rate)
                tx_discount_rate.setText(data.discountrate != null ? data.discountrate : "10");
            tx_discount_name.setText(data.actname != null ? data.actname : "");
            tx_discount_time.setText(data.endtime != null ? data.endtime : "");
        }
        // Panel and empty view are always toggled opposite each other, including when data is
        // null.
        layout_discount_panel.setVisibility(showData ? View.VISIBLE : View.GONE);
        list_no_data.setVisibility(showData ? View.GONE : View.VISIBLE);
    }
}
