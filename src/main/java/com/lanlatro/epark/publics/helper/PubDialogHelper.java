/*
 * Per-screen dialog helper that owns one Context and reuses a loading bar, a prompt dialog, a GPS
 * dialog and a share dialog, creating the first three lazily. Every message variant goes through
 * showMsgDialog, which rewires the single PromptDialog on each call; callers then adjust its
 * heading. reLogin runs logout cleanup and shows one relogin dialog per screen class, kept in a
 * static map shared by all helpers. onDestroy dismisses everything, drops this screen's relogin
 * entry and nulls the context.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.UpdateDialog;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 弹框管理类
 */
public class PubDialogHelper {
    /**
     * Created on the first showMsgDialog and then reused; each later call overwrites its text,
     * buttons and listeners on the same instance.
     */
    private PromptDialog promptDialog;
    private ProgressDialogBar mProgressBar = null;
    private Context mContext;
    private ShareRechargeDialog shareDialog;
    public DialogGPS dialogGPS;

    public PromptDialog getPromptDialog() {
        return promptDialog;
    }

    /**
     * Static and shared by every helper, keyed by the simple class name of each helper's context.
     * reLogin creates it, and it goes back to null when its last entry is removed.
     */
    private static Map<String, UpdateDialog> reLoginMap = null;

    public PubDialogHelper(Context context) {
        this.mContext = context;
    }

    public void setShareDialog(ShareRechargeDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public ShareRechargeDialog getShareDialog() {
        return shareDialog;
    }

    /**
     * 显示加载弹框
     */
    public void showLoading() {
        // The bar is built only once and only while a context is present.
        if (mProgressBar == null && mContext != null)
            mProgressBar = new ProgressDialogBar(mContext);
        // The isShowing check keeps show from being called on an already visible bar.
        if (mContext != null && mProgressBar != null && !mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }

    /**
     * 关闭加载弹窗
     */
    public void dismissLoading() {
        if (mContext != null && mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    /**
     * GPS提醒
     */
    public void showGPSDialog(Activity context) {
        // The dialog is built and wired only on the first call; later calls just re-show it. Its
        // listeners therefore keep the Activity passed the first time.
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();

                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from opening the settings screen is printed, and the
                        // dialog still closes below.
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else if (!dialogGPS.isShowing()) {
            dialogGPS.show();
        }
    }

    /**
     * 显示特殊样式弹框，仅包含信息展示和取消功能
     *
     * @param msg      信息内容
     * @param topTips  顶部提示
     * @param listener 点击按钮事件
     */
    public void showOnlyMsgDialog(Object msg, String topTips, PubDialogListener listener, boolean isShown) {
        // showMsgDialog runs first so promptDialog exists. Its single-button call sets the top
        // style to false, which the code below then turns back on. isShown is passed as the
        // outside-touch and cancel flag.
        showMsgDialog(msg, listener, null, isShown, mContext.getString(R.string.warm_prompt_i_know), "", false, false, false);
        // An empty topTips falls back to the warm_prompt string, so a heading is applied unless
        // that resource is empty too.
        if (TextUtils.isEmpty(topTips)) {
            topTips = mContext.getString(R.string.warm_prompt);
        }
        if (!TextUtils.isEmpty(topTips)) {
            promptDialog.setMainTips(topTips);
            promptDialog.setTopTipsStyle(true);
        }

    }

    /**
     * 显示弹窗，成功或者失败
     *
     * @param msg      信息内容
     * @param topTips  顶部提示
     * @param listener 点击按钮事件
     */
    public void showSubmitDialog(Object msg, String topTips, String yesBtn, PubDialogListener listener, boolean isShown, boolean isSucc) {
        if (TextUtils.isEmpty(yesBtn)) {
            yesBtn = "知道了";
        }
        // One button in the submit style; isSucc picks between the success and failure states.
        showMsgDialog(msg, listener, null, isShown, yesBtn, "", false, true, isSucc);
    }


    /**
     * 显示常规样式双按钮弹框
     *
     * @param msg                 信息内容
     * @param yesListener         点击确认按钮事件
     * @param cancelListener      点击取消按钮事件
     * @param canceledOnTouch     外部点击
     * @param yesBtn              确认按钮文字
     * @param cancelBtn           取消按钮文字
     */
    public void showSelectDialog(Object msg, PubDialogListener yesListener, PubDialogListener cancelListener, boolean canceledOnTouch, String yesBtn, String cancelBtn) {
        if (TextUtils.isEmpty(yesBtn)) {
            yesBtn = "确定";
        }

        if (TextUtils.isEmpty(cancelBtn)) {
            cancelBtn = "取消";
        }
        // Two buttons in the plain style; the heading is then forced to warm_prompt.
        showMsgDialog(msg, yesListener, cancelListener, canceledOnTouch, yesBtn, cancelBtn, true, false, false);

        promptDialog.setMainTips(mContext.getString(R.string.warm_prompt));
    }

    public void showSelectDialogTips(Object msg, String topTips, PubDialogListener yesListener, PubDialogListener cancelListener, boolean isShown, String yesBtn, String cancelBtn) {
        // showSelectDialog sets the warm_prompt heading first, and it is replaced only when
        // topTips is non-empty.
        showSelectDialog(msg, yesListener, cancelListener, isShown, yesBtn, cancelBtn);
        if (!TextUtils.isEmpty(topTips)) {
            promptDialog.setMainTips(topTips);
        } else {
            promptDialog.setMainTips(mContext.getString(R.string.warm_prompt));
        }
    }

    /**
     * @param msg                 信息内容
     * @param yesListener         点击确认按钮事件
     * @param cancelListener      点击取消按钮事件
     * @param canceledOnTouch     外部点击
     * @param yesBtn              确认按钮文字
     * @param cancelBtn           取消按钮文字
     * @param isTwoButton         是否时双按钮
     * @param isSubmitDialog      是否提交成功弹框样式
     * @param isSubmitDialogSucce 是否提交成功状态
     * @return 弹框实例
     */
    public PromptDialog showMsgDialog(Object msg, PubDialogListener yesListener, PubDialogListener cancelListener, boolean canceledOnTouch, String yesBtn, String cancelBtn, boolean isTwoButton, boolean isSubmitDialog, boolean isSubmitDialogSucce) {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mContext);
        }
        // The dialog is shown before it is configured. If it is already visible, it is
        // reconfigured in place, replacing the previous message and callbacks.
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        promptDialog.setCanceledOnTouchOutside(canceledOnTouch);
        // Cancelable follows the same flag, so the back key closes the dialog exactly when an
        // outside touch does.
        promptDialog.setCancelable(canceledOnTouch);
        promptDialog.setProgressMsg(msg);
        promptDialog.setBtnName(yesBtn, cancelBtn);
        promptDialog.setBtnVisible(true, isTwoButton);
        promptDialog.setTopTipsStyle(isTwoButton);
        promptDialog.setSubmitState(isSubmitDialog, isSubmitDialogSucce);
        // Each button dismisses first and then calls its listener; a null listener just closes the
        // dialog.
        promptDialog.setBtnCallBack(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                if (yesListener != null)
                    yesListener.callBack();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                if (cancelListener != null)
                    cancelListener.callBack();
            }
        });
        return promptDialog;
    }

    /**
     * 登录失效重新登录弹窗
     */
    public void reLogin(String msg) {
        // This string resource is what the dialog shows as its message.
        final String appName = mContext.getString(R.string.logout_tips);
        // Logout cleanup runs before the dialog appears and again when its button is pressed.
        exitAction(mContext);
        TagUtil.showLogDebug("显示登出dialog");
        if (reLoginMap == null) {
            reLoginMap = new HashMap<>();
        }
        // Looked up by this context's simple class name, so each screen class has at most one
        // relogin dialog. An existing one is re-shown, or if already visible its message is
        // refreshed.
        UpdateDialog reLoginDialog = getLoginDialog();
        if (reLoginDialog == null) {
            reLoginDialog = new UpdateDialog(mContext);
            reLoginDialog.setCanceledOnTouchOutside(false);
            reLoginDialog.show();
            TagUtil.showLogDebug("LOGIN_TIMEOUT reLoginDialog.show();");

            reLoginDialog.hideCustomBtn1();
            reLoginDialog.setProgressMsg(appName);
            reLoginDialog.setProgressMsgDes("");
            reLoginDialog.findViewById(R.id.prompt_sub).setBackgroundResource(R.drawable.pub_btn_submit_selector);
            reLoginDialog.setButton2OnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitAction(mContext);
                    if ("jingdezhen".equals("zhenjiang") || "jingzhou".equals("zhenjiang")
                            || "yinan".equals("zhenjiang")) {
                        if (isExistMainActivity(mContext, "merchant")) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        }
                    }
                    // Opens login, dismisses this class's dialog, then clears every dialog in the
                    // shared map, including those of other screens.
                    LoginActivity.to(mContext);
                    getLoginDialog().dismiss();

                    clearReloginDialog();
                }
            }, "确定", R.drawable.pub_btn_submit_color_selector);
            setLoginDialog(reLoginDialog);
        } else {
            if (!reLoginDialog.isShowing()) {
                TagUtil.showLogDebug("LOGIN_TIMEOUT !reLoginDialog.isShowing()");
                reLoginDialog.show();
            } else
                reLoginDialog.setProgressMsg(appName);

        }
    }

    /**
     * 获取应用名称
     */
    public synchronized static String getAppName(Context context) {
        // Reads the label resource id from the package info. It returns null if any step throws,
        // for example when the label has no resource id.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRid = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param _class 判断页面类名是否包含该字符串
     */
    private boolean isExistMainActivity(Context context, String _class) {
        boolean isExist = false;
        // This is a substring test on the fully qualified class name. For example, any context
        // class whose package path contains merchant matches.
        if (context.getClass().getName().contains(_class)) {
            isExist = true;
        }
        return isExist;
    }

    /**
     * 清除登录弹窗
     */
    private synchronized void clearReloginDialog() {
        // Dismisses the visible relogin dialogs of all screen classes and empties the map, but
        // leaves the map non-null.
        if (reLoginMap != null) {
            Collection<UpdateDialog> reloginlist = reLoginMap.values();
            for (UpdateDialog item : reloginlist) {
                if (item.isShowing()) {
                    item.dismiss();

                }
            }
            reLoginMap.clear();
        }

    }

    /**
     * 清除当前页面的登录弹窗
     */
    private synchronized void removeOneReloginDialog() {
        if (reLoginMap != null) {
            UpdateDialog reLoginDialog = getLoginDialog();
            if (reLoginDialog != null && reLoginDialog.isShowing()) {
                reLoginDialog.dismiss();
            }
            // Removed even when hidden (back key), so a later screen of this class gets its own dialog.
            reLoginMap.remove(mContext.getClass().getSimpleName());
            // Putting an emptied map back to null lets the next reLogin start a fresh one.
            if (reLoginMap.isEmpty())
                reLoginMap = null;
        }

    }

    /**
     * 获取弹框
     */
    private UpdateDialog getLoginDialog() {
        // Requires reLoginMap to be non-null; reLogin creates it before calling this.
        return reLoginMap.get(mContext.getClass().getSimpleName());
    }

    /**
     * 设置弹框
     *
     * @param reLoginDialog
     */
    private void setLoginDialog(UpdateDialog reLoginDialog) {
        reLoginMap.put(mContext.getClass().getSimpleName(), reLoginDialog);

    }

    /**
     * 退出登录及清理用户数据
     * @param context
     */
    public static void exitAction(Context context) {
        // 停止版本更新服务
        Intent updateService = new Intent(context, UpdateService.class);
        // In order: stop the update service, clear stored user data, cancel pending requests, then
        // post false under LOGIN_EXIT_FLAG for subscribers.
        context.stopService(updateService);
        SettingPreferences.getInstance().clearUserMsg(true);

        ApiBox.getInstance().cancleAllRequest();
        RxBus.getDefault().post(false, "LOGIN_EXIT_FLAG");
    }

    public void onDestroy() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.onDestroy();
        }
        if (dialogGPS != null) {
            dialogGPS.dismiss();
        }
        // Removes only this screen class's relogin entry; other screens' dialogs stay in the map.
        removeOneReloginDialog();
        dialogGPS = null;
        promptDialog = null;
        mProgressBar = null;
        shareDialog = null;
        // With the context gone, showLoading and dismissLoading do nothing from here on.
        mContext = null;
    }


    /**
     * Single-method callback so callers can pass lambdas; showMsgDialog calls it only after the
     * dialog has been dismissed.
     */
    @FunctionalInterface
    public interface PubDialogListener {
        void callBack();
    }


}
