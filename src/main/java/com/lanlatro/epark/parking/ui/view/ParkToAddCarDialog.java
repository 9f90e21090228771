/*
 * Dialog that prompts with a submit button and a close control, with its root view passed to
 * AppUiUtil.setViewsWith with 0.75. Views are found in onStart, so setBtnCallBack must follow
 * show(). Without a cancel listener, close simply dismisses the dialog.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

public class ParkToAddCarDialog extends Dialog {
    Context context;
    private View rootViewSec;
    private Button btnSub;
    private View btnClose;

    public ParkToAddCarDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public ParkToAddCarDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_add_car);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }


    private void initView() {
        rootViewSec = findViewById(R.id.root_dialog_to_add_car);
        AppUiUtil.setViewsWith(context, 0.75, rootViewSec);
        btnSub = (Button) findViewById(R.id.btn_sec_sub);
        btnClose = findViewById(R.id.park_sec_iv_close);

        // Enabled on every start, so a back press or an outside tap always dismisses it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    public void setBtnCallBack(View.OnClickListener subCallBack, View.OnClickListener calCallBack) {
        if (subCallBack != null) {
            btnSub.setOnClickListener(subCallBack);
        }
        // When calCallBack is null, close falls back to dismissing the dialog, so it is never left
        // without a listener.
        if (calCallBack != null) {
            btnClose.setOnClickListener(calCallBack);
        } else {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }

    public void onDestroy() {
        // Clears the context; showing the dialog again afterwards would pass null to AppUiUtil.
        context = null;
    }
}
