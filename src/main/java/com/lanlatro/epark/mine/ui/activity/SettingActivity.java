/*
 * Account settings screen with rows for password change, reminder settings, personal info,
 * auto-payment, push messages, account logoff and logout, some of which are hidden by
 * configuration. It is started through to or toAutoPay; toAutoPay adds a set_auto_pay flag that
 * initData copies into isSetAutoPay. Every onResume asks SettingPresenter for the auto-payment
 * state. handleGetAutoData applies the answer to the switch, stores it through ConfigInfo and,
 * when isSetAutoPay is set, posts on RxBus. Logout goes through a reusable bottom pop-up whose
 * item index editExit handles.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.logoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.interfaces.SettingContract;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.mine.presenter.SettingPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 系统设置
 */

public class SettingActivity extends BasisActivity<SettingPresenter> implements View.OnClickListener, SettingContract.IViewSub {

    @BindView(R.id.img_auto_pay)
    ImageView ivAutoPay;
    @BindView(R.id.rl_auto_pay)
    RelativeLayout rlAutoPay;
    @BindView(R.id.rl_bell)
    RelativeLayout rlBell;
    @BindView(R.id.iv_push_message)
    View mIvPushMessage;
    @BindView(R.id.layout_push_message)
    View mLayoutPushMessage;
    @BindView(R.id.logoff_user)
    View mLayoutLogoff;

    /**
     * Logout confirmation pop-up, created on first use and reused afterwards.
     */
    private BottomPopViewUtil utilBottomPopExit;

    /**
     * True only when started through toAutoPay; checked on every auto-payment result.
     */
    private boolean isSetAutoPay;

    public static void to(Context context) {
        // The class started is whatever Subclass.getClass returns for SettingActivity.
        Intent intent = new Intent(context, Subclass.getClass(SettingActivity.class));
        context.startActivity(intent);
    }

    public static void toAutoPay(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(SettingActivity.class));
        intent.putExtra("set_auto_pay", true);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SettingPresenter(this, this, new SettingModel());
    }

    @Override
    protected void initData() {
        // Defaults to false when the screen is launched through to.
        isSetAutoPay = getIntent().getBooleanExtra("set_auto_pay", false);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("设置", this, true, null);

        if (mLayoutLogoff != null) {
            // The logoff row is visible only when the configuration supports logoff.
            mLayoutLogoff.setVisibility(Configurator.support().isSupportLogoff() ? View.VISIBLE : View.GONE);
            mLayoutLogoff.setOnClickListener(this);
        }

        // Both sides are string literals, so this comparison and the similar ones below have fixed
        // results; this one is false and leaves the row as set above.
        if ("yinan".equals("zhenjiang")) {
            mLayoutLogoff.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.update_login_pwd).setOnClickListener(this);
        rlBell.setOnClickListener(this);
        findViewById(R.id.quit_item).setOnClickListener(this);
        findViewById(R.id.set_person_item).setOnClickListener(this);
        // Seeds the auto-payment icon from the stored value until the presenter's answer arrives.
        setAutoEvent();

        // With these fixed literals the first group is false and the second is true, so this block
        // always hides the reminder row and leaves auto-payment to the checks below.
        if ("huzhou".equals("zhenjiang") || "xian".equals("zhenjiang") || "yichang".equals("zhenjiang")) {
            rlAutoPay.setVisibility(View.GONE);
        } else if ("zhenjiang".equals("zhenjiang") || "nanjing".equals("zhenjiang") || "yinan".equals("zhenjiang")) {
            rlBell.setVisibility(View.GONE);
        } else if ("taizhou".equals("zhenjiang") || "luoyang".equals("zhenjiang") || "wulumuqi".endsWith("zhenjiang")) {
            rlAutoPay.setVisibility(View.GONE);
            rlBell.setVisibility(View.GONE);
        }

        // Auto-payment additionally needs both road parking and recharge support.
        if (!Configurator.trinity().isSupportAndOpenRoadParking() || !Configurator.support().isSupportRecharge()) {
            rlAutoPay.setVisibility(View.GONE);
        }

        // The literals are equal, so the auto-payment row is hidden here whatever the checks above
        // decided.
        if (TextUtils.equals("zhenjiang", "zhenjiang"))
            rlAutoPay.setVisibility(View.GONE);

        mIvPushMessage.setSelected(ConfigInfo.getPushMessage(this));
        mIvPushMessage.setOnClickListener(this);

        PushConfigure push = Configurator.getConfigure().getPush();
        // The push row is hidden when there is no push configuration or it is disabled.
        mLayoutPushMessage.setVisibility(push == null || !push.isEnable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes auto-payment each time the screen comes back to the front, without a loading
        // indicator.
        reqAutoPayInfo(false);
    }

    //自动缴费状态
    private void setAutoEvent() {
        // A stored 1 means on; any other value shows as off.
        ivAutoPay.setSelected(ConfigInfo.getAutoPay(this) == 1);
        ivAutoPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit_item:    //退出登录
                UMAnalyzer.onEvent(mContext, "Me_logout");
                setBottomViewExit();
                break;
            case R.id.set_person_item:      //个人信息
                PersonalInfoActivity.to(this);
                break;
            case R.id.img_auto_pay:         //自动缴费
                // Requests the opposite of the stored state, 1 to turn on and 2 to turn off; for
                // example, a stored 1 sends 2. The icon itself is not changed here.
                reqSetAutoPay(ConfigInfo.getAutoPay(this) == 1 ? 2 : 1);
                break;
            case R.id.update_login_pwd:         //修改密码
                UMAnalyzer.onEvent(mContext,"Me_accountinfochange");
                Intent intentRemind = new Intent(SettingActivity.this, ModifyLoginPwdActivity.class);
                startActivity(intentRemind);
                break;
            case R.id.rl_bell:
                startActivity(new Intent(SettingActivity.this, AlarmSetActivity.class));
                break;
            case R.id.iv_push_message:
                boolean open = ConfigInfo.getPushMessage(this);

                // Flips and stores the preference, then reads it back to decide: on logs in to
                // PushManager with the stored user value, off logs out.
                ConfigInfo.setPushMessage(this, !open);
                mIvPushMessage.setSelected(!open);

                if (ConfigInfo.getPushMessage(this))
                    PushManager.login(this, SettingPreferences.getInstance().getU());
                else
                    PushManager.logout(this);
                break;

            case R.id.logoff_user:              // 注销账户
                // The fixed literals make this false, so the logoff screen from the loginoff
                // package is the one started.
                if ("huangdao".equals("zhenjiang")) {
                    LogoffActivity.to(this);
                } else {
                    com.lanlatro.epark.loginoff.ui.activity.LogoffActivity.to(this);
                }
                break;
            default:
                break;
        }
    }

    private void setBottomViewExit() {
        // Items are added in order, so index 0 is confirm and index 1 is cancel, the two indices
        // editExit checks.
        if (utilBottomPopExit == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("确定");
            itemsContent.add("取消");
            utilBottomPopExit = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPopExit.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    editExit(postion);
                }
            });
        }
        utilBottomPopExit.showBottomPop();
        // The prompt text is set after the pop-up is shown.
        utilBottomPopExit.setTxPs("亲，您确定退出么?");
    }

    // 退出
    private void editExit(int postion) {
        // Confirm records the event, signs out of analytics and push, clears stored user data with
        // clearUserMsg(true), opens login, runs PubDialogHelper.exitAction and closes this screen.
        // Index 1 only hides the pop-up; any other index does nothing.
        if (postion == 0) {
            UMAnalyzer.onEvent(mContext, "Me_logout_done");
            //友盟注销
            UMAnalyzer.onSignOff();

            PushManager.logout(this);

            SettingPreferences.getInstance().clearUserMsg(true);
            LoginActivity.to(this);
            PubDialogHelper.exitAction(this);
            finish();
        } else if (postion == 1) {
            utilBottomPopExit.hideBottomPop();
        }
    }

    public void reqAutoPayInfo(boolean isShowLoading) {
        mPresenter.reqAutoPayInfo(isShowLoading);
    }

    public void reqSetAutoPay(int autoFlag) {
        mPresenter.reqSetAutoPay(autoFlag);
    }

    @Override
    public void handleGetAutoData(ResAutoPay res) {
        // 1代表有自动缴费，2代表没有自动缴费
        ivAutoPay.setSelected(res.isautopay == 1);
        if (ivAutoPay.isSelected()) {
            UMAnalyzer.onEvent(mContext, "Me_autopayon");
        } else {
            UMAnalyzer.onEvent(mContext, "Me_autopayoff");
        }
        // The stored value decides the direction of the next toggle in onClick.
        ConfigInfo.setAutoPay(this, res.isautopay);
        // Runs on every result while the screen was opened through toAutoPay, and each onResume
        // triggers a new request, so the post can repeat.
        if (isSetAutoPay) {
            RxBus.getDefault().post(false, "IS_MONEY_ENOUGH");
        }

        // Runs for every result, whether or not auto-payment is on.
        AppFunctionUtil.postParkSuccess();
    }

}
