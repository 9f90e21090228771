/*
 * Shows a dialog that the user cannot cancel, asking them to accept the user agreement and privacy
 * policy, and reports every choice through a Callback. The two link texts report which document
 * was tapped and leave the dialog open. Refuse and accept close the dialog first and then report
 * the answer.
 */
package com.lanlatro.epark.login.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 启动页的用户协议、隐私政策提示: 同意或不同意, 点击链接打开协议内容
 */
public class ProtocolDialogZj extends Dialog implements View.OnClickListener {

    public interface Callback {
        /**
         * @param isSure true 同意, false 不同意
         */
        void onCall(boolean isSure);

        /**
         * @param html 协议的html key (userprotocol / privacypolicy)
         */
        void onClick(String html);
    }

    private Activity context;
    /**
     * Must be non-null, because every click calls it without a check.
     */
    private Callback callback;

    public ProtocolDialogZj(Activity context, Callback callback) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.callback = callback;
        // Only the two buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol);
        ((TextView) findViewById(R.id.tx_protocol_title)).setText(
                context.getString(R.string.app_name) + "用户协议和隐私政策");
        // Both link texts and both answer buttons share this dialog as their listener, and onClick
        // tells them apart by view id.
        findViewById(R.id.tx_protocol_user).setOnClickListener(this);
        findViewById(R.id.tx_protocol_privacy).setOnClickListener(this);
        findViewById(R.id.tx_protocol_refuse).setOnClickListener(this);
        findViewById(R.id.tx_protocol_accept).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_protocol_user:
                // The key passed out names the document to open; the dialog itself stays shown.
                callback.onClick("userprotocol");
                break;
            case R.id.tx_protocol_privacy:
                callback.onClick("privacypolicy");
                break;
            case R.id.tx_protocol_refuse:
                // Dismissed before the callback runs, so the dialog is already closing when the
                // caller hears the answer.
                dismiss();
                callback.onCall(false);
                break;
            case R.id.tx_protocol_accept:
                dismiss();
                callback.onCall(true);
                break;
        }
    }
}
