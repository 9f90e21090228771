/*
 * Combines a typed code field and a ValidationCode image into one inflated layout and checks the
 * typed text against the image's current code. Callers attach a TextWatcher to the field and call
 * setBtnState from it, so a button is enabled only while the input matches. The mix flags are
 * passed straight to the image.
 */
package com.lanlatro.epark.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 图形验证码View
 */

public class EImgVeriCodeView extends RelativeLayout {

    View rlImagVeriCode;
    TextView txVeriCode;
    ValidationCode imgVeriCode;


    public EImgVeriCodeView(Context context) {
        super(context);
        init(context);
    }

    public EImgVeriCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EImgVeriCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the layout's children to this view, so the findViewById calls below find them;
        // an id missing from the layout leaves its field null.
        inflate(context, R.layout.include_img_veri_code, this);

        rlImagVeriCode = findViewById(R.id.rl_img_veri_code);
        txVeriCode = (TextView) findViewById(R.id.tx_img_veri_code);
        imgVeriCode = (ValidationCode) findViewById(R.id.validation_code);
    }


    public void addTextWatcher(TextWatcher watcher) {
        txVeriCode.addTextChangedListener(watcher);
    }

    /**
     * A false hasImgCodeFun skips the check and returns true. Otherwise both strings must be
     * non-empty and exactly equal, case-sensitive, with only the input trimmed: " 123456 " against
     * "123456" passes, and an empty field fails.
     */
    public boolean getImgVeriResult(boolean hasImgCodeFun) {
        if (hasImgCodeFun) {
            String inputCode = txVeriCode.getText().toString().trim();
            String imgCode = imgVeriCode.getCodeString();
            if (!TextUtils.isEmpty(inputCode) && !TextUtils.isEmpty(imgCode) && inputCode.equals(imgCode)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    public void setBtnState(boolean hasImgCodeFun, TextView tx) {
        if (getImgVeriResult(hasImgCodeFun)) {
            tx.setEnabled(true);
        } else {
            tx.setEnabled(false);
        }
    }


    /**
     * 设置是否混淆线条
     *
     * @param hasMixPath
     */
    public void setMixPath(boolean hasMixPath) {
        // The image reads this flag only when it rebuilds its decorations, so it shows after the
        // next code change.
        imgVeriCode.setMixPath(hasMixPath);
    }

    /**
     * 设置是否混淆点
     *
     * @param hasMixPoint
     */
    public void setMixPoint(boolean hasMixPoint) {
        imgVeriCode.setMixPoint(hasMixPoint);
    }

}
