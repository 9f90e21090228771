/*
 * Shows the plate number passed in the intent and collects the frame number and engine number at
 * the lengths the incoming ResCarVeri data requires, then sends them to the presenter to bind the
 * car. codelen and enginelen drive both the layout in initView and the completeness test in the
 * shared text watcher. A value of 0 hides the field, 99 asks for the full number up to 25
 * characters, and any other value is the exact number of trailing characters. The submit button is
 * enabled only when both fields pass. Views and clicks are wired by
 * VeriCarPlateActivity_ViewBinding.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.interfaces.VeriCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.presenter.VeriCarPlatePresenter;
import com.lanlatro.epark.parking.ui.view.CarLicenseDialog;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class VeriCarPlateActivity extends BasisActivity<VeriCarPlatePresenter> implements VeriCarPlateContract.IViewSub {
    public static final String INTENT_FLAG_VER_DATA = "INTENT_FLAG_VER_DATA";
    public static final int INTENT_FROM_FLAG_SCAN_DETAIL = 6;
    public static final int INTENT_FROM_FLAG_BIND_CAR = 7;
    TextView txVeriCarNum;
    ImageView ivFrameNum;
    EditText etFrameNum;
    ImageView ivEngineNum;
    EditText etEngineNum;
    Button btnVeriCar;
    RelativeLayout rlFrameCar;
    RelativeLayout rlFrameEngine;
    private CarLicenseDialog confirmDialog;

    private ResCarVeri resCarVeri;

    private final int CONSTENT_MUST_NEED_FRAME = 1;
    private final int CONSTENT_MUST_NEED_ENGINE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_veri_car_num;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VeriCarPlatePresenter(this, this, new BindCarPlateModel());
    }

    @Override
    public void initData() {

        // Must be present: initView and the watcher read resCarVeri and its data without null
        // checks.
        resCarVeri = (ResCarVeri) getIntent().getSerializableExtra(INTENT_FLAG_VER_DATA);
    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("验证车牌",this,null);
        txVeriCarNum.setText(resCarVeri.platenum);
        int isCodeFlag = resCarVeri.data.iscode;//车架号 和发动机号 是否需要验证
        // Example: codelen 6 gives a hint for the last 6 characters and a 6-character limit; 0
        // hides the row; 99 allows up to 25 characters.
        if (resCarVeri.data.codelen == 0) {
            rlFrameCar.setVisibility(View.GONE);

        } else if (resCarVeri.data.codelen == 99) {//不知道需要验证几位
            etFrameNum.setHint("请输入完整的车架号");
            etFrameNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            etFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etFrameNum.setHint("请输入车架号后" + String.valueOf(resCarVeri.data.codelen) + "位");
            etFrameNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resCarVeri.data.codelen)});
            etFrameNum.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Same three cases as the frame field, driven by enginelen.
        if (resCarVeri.data.enginelen == 0) {
            rlFrameEngine.setVisibility(View.GONE);
        } else if (resCarVeri.data.enginelen == 99) {//不知道需要验证几位
            etEngineNum.setHint("请输入完整的车发动机号");
            etEngineNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
            etEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            etEngineNum.setHint("请输入发动机号后".concat(String.valueOf(resCarVeri.data.enginelen)) + "位");
            etEngineNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resCarVeri.data.enginelen)});
            etEngineNum.setInputType(InputType.TYPE_CLASS_TEXT);
        }


        //监听车架号 车发动机号是否已经达到约定的位数
        initWatch();
        // Starts disabled; each edit in either field re-evaluates it.
        setSubBtnBg(false);
    }

    private void initWatch() {
        etFrameNum.addTextChangedListener(watcher);
        etEngineNum.addTextChangedListener(watcher);


    }

    /**
     * Shared by both fields, so an edit in either one rechecks both.
     */
    private TextWatcher watcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            boolean isFrame = isEtComplete(etFrameNum, resCarVeri.data.codelen);
            boolean isEngine = isEtComplete(etEngineNum, resCarVeri.data.enginelen);
            setSubBtnBg(isFrame&&isEngine);
        }
    };

    /**
     * Length is counted after trimming. With flagCode 6, "AB1234" passes and "AB123" fails. With
     * 99, four or more characters pass. With 0 the hidden field always passes.
     */
    private boolean isEtComplete(EditText et, int flagCode) {
        int len = et.getText().toString().trim().length();
        boolean isFrameComplete = false;//默认不通过
        if (flagCode == 0) {
            isFrameComplete = true;
        } else if (flagCode == 99) {
            if (len > 3)
                isFrameComplete = true;
        } else if (len == flagCode) {
            isFrameComplete = true;
        }
        return isFrameComplete;
    }


    private void setSubBtnBg(boolean isEnable) {
        AppUiUtil.setBtnEnableBg(btnVeriCar, isEnable);
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_veri_car:
                //验证车牌是否和系统里记录的车牌一致
                reVeriCar();
                break;

            case R.id.iv_engine_num:
                showLicense(R.drawable.plate_bg_engine);
                break;
            case R.id.iv_frame_num:
                showLicense(R.drawable.plate_bg_vin);
                break;
        }
    }

    /**
     * One dialog is reused. The image is set after show, so it also changes while the dialog is
     * already open.
     */
    private void showLicense(int vin) {

        if (confirmDialog == null) {
            confirmDialog = new CarLicenseDialog(mContext);

        }
        if (!confirmDialog.isShowing())
            confirmDialog.show();
        confirmDialog.setImgId(vin);
    }


    private void reVeriCar() {
        String frameNum = etFrameNum.getText().toString().trim();
        String engineNum = etEngineNum.getText().toString().trim();
        // Sends the trimmed text of both fields; a hidden field sends whatever it holds, normally
        // empty.
        mPresenter.reqBindCar(resCarVeri.platenum, resCarVeri.isEnergyCar, true, frameNum, engineNum);
    }

}
