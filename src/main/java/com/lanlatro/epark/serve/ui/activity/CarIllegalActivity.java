/*
 * Runs the traffic-violation lookup screen: initView sets the title, lets a logged-in user open
 * plate binding from the header button, and on query cleans and upper-cases the typed plate before
 * handing it to AppFunctionUtil.toViolationInquiryRecord.
 */
package com.lanlatro.epark.serve.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivitySub;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;

/**
 * 查违章: 输入车牌查询违章记录; 右上角添加车辆
 */
public class CarIllegalActivity extends BasisActivity {

    /**
     * Must be assigned before initView runs, since initView sets its click listener.
     */
    View head_add;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_illegal;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("查违章", this, null);
        head_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppFunctionUtil.isNotLogin returns true the click ends here and plate
                // binding is not opened.
                if (AppFunctionUtil.isNotLogin(CarIllegalActivity.this, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE))
                    return;
                BindPlatesActivitySub.toSub(mContext);
            }
        });
        // Final so the query listener below can read it.
        final EditText etCarNum = (EditText) findViewById(R.id.et_illegal_car_num);
        findViewById(R.id.btn_illegal_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes through StringsUtil.deleterTrim and is upper-cased before the
                // empty test, so input that is empty after that step shows the hint and queries
                // nothing.
                String carNum = StringsUtil.deleterTrim(etCarNum.getText().toString()).toUpperCase();
                if (carNum.isEmpty()) {
                    showMsg("请输入车牌号");
                    return;
                }
                AppFunctionUtil.toViolationInquiryRecord(mContext, carNum);
            }
        });
    }
}
