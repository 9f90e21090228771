/*
 * Confirmation dialog that shows a berth code and entry time from a ResParkSec, with a submit
 * button and a close control. Views are looked up in onStart, so setSecData and setBtnCallBack
 * must be called after show(); before that the view fields are null. Each time the dialog starts
 * it looks up its views again, and the root view is passed to AppUiUtil.setViewsWith with 0.78.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResParkSec;
import com.lanlatro.epark.util.AppUiUtil;

public class ParkSecConfirmDialog extends Dialog {
    Context context;
    private View rootViewSec;
    private Button btnSub;
    private View btnClose;
    private TextView txSecBerth, txBerthIn, txBerthOut, txBerthLength;
    private View llEstimate;


    public ParkSecConfirmDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public ParkSecConfirmDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_second_confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }


    /**
     * Runs on every onStart, so the view fields always refer to the current content view.
     */
    private void initView() {
        rootViewSec = findViewById(R.id.root_sec_confirm_layout);
        AppUiUtil.setViewsWith(context, 0.78, rootViewSec);
        btnSub = (Button) findViewById(R.id.btn_sec_sub);
        btnClose = findViewById(R.id.park_sec_iv_close);
        txSecBerth = (TextView) findViewById(R.id.tx_sec_berth);
        txBerthIn = (TextView) findViewById(R.id.tx_sec_berth_in);
        // 预计停车
        llEstimate=findViewById(R.id.ll_estimate);
        txBerthLength = (TextView) findViewById(R.id.tx_sec_estimate_length);
        txBerthOut = (TextView) findViewById(R.id.tx_sec_estimate_berth_out);



    }
    public void setSecData(ResParkSec res) {
        // Cancelling by back press or an outside tap is enabled only when data is set, not in
        // initView.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Only berthCode and berthTimeIn are shown; res must be non-null.
        txSecBerth.setText(res.berthCode);
        txBerthIn.setText(res.berthTimeIn);
    }


    /**
     * A null listener leaves that control's current listener in place, so either button can be
     * wired separately.
     */
    public void setBtnCallBack(View.OnClickListener subCallBack, View.OnClickListener calCallBack) {
        if (subCallBack != null) {
            btnSub.setOnClickListener(subCallBack);
        }
        if (calCallBack != null) {
            btnClose.setOnClickListener(calCallBack);
        }

    }

    public void onDestroy() {
        // Clears the context; a later show would then pass null to AppUiUtil.setViewsWith.
        context = null;
    }
}
