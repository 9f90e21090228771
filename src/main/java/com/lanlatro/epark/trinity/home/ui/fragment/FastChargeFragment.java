/*
 * Screen where the user types a charge-pile number and, once it is complete, has the presenter
 * look it up. The presenter's answer arrives in onNumCallBack and enables or disables the apply
 * button. Clicking that button opens the apply page with the pile info from the lookup. A checkbox
 * toggles the camera flashlight through FastChargeFragmentPermissionsDispatcher, so getPermission
 * runs only once camera permission is held. The flashlight helper is created on the first toggle
 * and switched off when the fragment stops or is destroyed, and FastChargeFragment_ViewBinding
 * assigns the view fields.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.FlashlightHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import permissions.dispatcher.PermissionRequest;

public class FastChargeFragment extends BasisFragment<FastChargePresenter> implements FastChargeContract.IViewSub {
    ScrollView scrollView;
    Button btnParkApply;
    GroupEditTextViewNew groupEdit;
    TextView txTimeAllow;
    CheckBox cbLight;
    /**
     * Last input passed to setBackgroundByInput; it is sent to the presenter only when its length
     * equals PARK_NUM_TYPE.
     */
    private String chargeNum = "";

    public static final int PARK_NUM_TYPE_DEFAULT = 7;
    /**
     * Required input length, given to groupEdit and compared against in setBackgroundByInput;
     * being static and not final, a new value applies to every instance.
     */
    public static int PARK_NUM_TYPE = 7;
    /**
     * Null until getPermission first runs, then reused for every later toggle and for switching
     * off in onStop and onDestroy.
     */
    private FlashlightHelper flashlightHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_charge;
    }

    @Override
    public void initPresenter() {
        mPresenter = new FastChargePresenter(mContext, this, null);
    }

    @Override
    public void initData() {
        initBerthType();
        // With PARK_NUM_TYPE at 7, the empty string (length 0) takes the disable branch, so the
        // apply button starts out unusable.
        setBackgroundByInput("");
    }

    @Override
    public void initView(View rootView) {
        groupEdit.setOnInputFinishListener(new GroupEditTextViewNew.OnInputFinishListener() {
            @Override
            public void onInputFinish(String input) {
                setBackgroundByInput(input);
            }
        });

        cbLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checked state is not passed on; getPermission reads cbLight.isChecked()
                // itself, either at once or after the permission result arrives.
                FastChargeFragmentPermissionsDispatcher.getPermissionWithCheck(FastChargeFragment.this);

            }

        });
        UMAnalyzer.onEvent(mContext, "Charge_num");

    }

    private void initBerthType() {
        groupEdit.setGroParkNumType(PARK_NUM_TYPE);
    }

    private void setBackgroundByInput(String input) {
        chargeNum = input;
        // Example: "12345" (length 5) disables the button; "1234567" (length 7) starts a lookup
        // without touching the button, whose state is then set by onNumCallBack.
        if (input.length() != PARK_NUM_TYPE) {
            // Button 不可用
            setCommitBg(false);
        } else {
            toReqChargeInfo();
        }
    }

    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.apply_charge_btn:
                UMAnalyzer.onEvent(mContext, "Charge_numconfirm");
                // Hands over whatever the presenter kept from the last lookup; the button only
                // became clickable through onNumCallBack(true).
                FastChargePresenter.toApplyChargePage(mContext, mPresenter.getResChargePileInfo());

                break;
        }
    }

    /**
     * Clickable and enabled are changed together so a disabled button also ignores taps.
     */
    public void setCommitBg(boolean canCommint) {
        btnParkApply.setClickable(canCommint);
        if (canCommint) {
            btnParkApply.setEnabled(true);
        } else {
            btnParkApply.setEnabled(false);
        }
    }

    @Override
    public void onDestroy() {
        // Turns the light off before teardown so it does not stay lit once the screen is gone.
        if (flashlightHelper != null)
            flashlightHelper.lightSwitch(getContext(), false);
        super.onDestroy();
    }

    private void toReqChargeInfo() {
        mPresenter.reqChargePileInfo(chargeNum);
    }

    @Override
    public void onNumCallBack(boolean isSucc) {
        setCommitBg(isSucc);
    }

    /**
     * Called by the dispatcher once camera permission is held; any exception from the helper
     * unchecks the box and asks the user to check the camera permission or whether the camera is
     * in use.
     */
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
        try {
            if (flashlightHelper == null)
                flashlightHelper = new FlashlightHelper();
            if (cbLight.isChecked()) {
                flashlightHelper.lightSwitch(getContext(), true);
            } else
                flashlightHelper.lightSwitch(getContext(), false);
        } catch (Exception e) {
            cbLight.setChecked(false);
            showMsg("请检查相机权限或是否被占用");
        }
    }

    void showRationaleForPermission(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Goes straight on to the system permission request without showing a rationale first.
        request.proceed();

    }

    protected void showDeniedForPermission() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    void showNeverAskForPermission() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call getPermission after a first-time grant;
        // without it the light would not switch on in that case.
        FastChargeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (flashlightHelper != null)
            flashlightHelper.colseLight();
    }
}
