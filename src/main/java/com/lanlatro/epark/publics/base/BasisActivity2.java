/*
 * Runs a fixed startup order for subclass screens: onCreate measures the screen, sets the layout,
 * binds views with ButterKnife, builds a PubDialogHelper, then calls initPresenter, initData,
 * initView and initReq. The IView callbacks send loading, dialogs and re-login prompts to that
 * helper, and short or long messages to one reused Toast. Empty, failed and timed-out data states
 * go to an optional ListNoDataView. A static list holds activities between onResume and onPause.
 * onDestroy releases presenters, view bindings and the RxBus registration, then nulls mContext so
 * delayed work and later messages stop early.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synedex.mylibrary.StatusBarUtil;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.safe.AtyModule;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * T is the presenter type stored in mPresenter; subclasses supply getLayoutId, initPresenter,
 * initData and initView, and may override getLayoutView to skip layout inflation.
 */
public abstract class BasisActivity2<T extends BasePresenter> extends AppCompatActivity implements IView {

    static
    {

        // Runs once when the class loads, before any subclass inflates a layout, so vector
        // drawables from resources work in every screen built on this base.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Start time from SystemClock.uptimeMillis() set by startPageDuration; 0 means no measurement
     * is running.
     */
    private long UM_PAGE_DURATION = 0;

    /**
     * Expected to be assigned in initPresenter; onDestroy calls its onDestroy and sets it back to
     * null.
     */
    protected T mPresenter;
    /**
     * Same object as this from onCreate until onDestroy sets it to null; the null checks in
     * showMsg, showMsgLong and setEnableDelayed use that to detect a destroyed screen.
     */
    protected Activity mContext;

    /**
     * Static, so one pair of values is shared by every instance and is filled by getScreenSize.
     */
    public static int mScreenWidth, mScreenHeight;// 屏幕尺寸
    public PubDialogHelper mPubDialogHelper;

    /**
     * Static list of activities currently between onResume and onPause: each resume adds this
     * instance and each pause removes one occurrence of it.
     */
    public static List<Activity> activities = new ArrayList<>();

    private ListNoDataView mBaseNoDataView;
    private Unbinder mUnbinder;
    /**
     * Extra presenters added through addOtherPs; each one gets onDestroy when the activity is
     * destroyed.
     */
    protected List<BasePresenter> otherPs;
    /**
     * One toast shared by showMsg and showMsgLong, so a new message replaces the text of the one
     * on screen.
     */
    private Toast mToast;

    public static String CITY = "";
    public static String[] locInfo = new String[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if ("qiandongnan".equals("zhenjiang")) {//在Activity的setContentView前设置
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        super.onCreate(savedInstanceState);
        ImmerseModeUtils.openImmerseStatusBar(this);
        getScreenSize();
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView();
        mUnbinder = ButterKnife.bind(this);
        // mContext has to be set before initPubDialogHelper, because the helper is built from it.
        mContext = this;
        initPubDialogHelper();

        // Subclass hooks run in this order, so initData and initView can already use the
        // presenter, and initReq runs last with the views bound.
        initPresenter();
        initData();
        initView();
        initReq();
        Log.i("okhttp", mContext + "");
    }

    /**
     * 设置按钮短时间类似点击，防止重复点击
     *
     * @param viewBtn
     */
    protected void setEnableDelayed(final View viewBtn) {
        // The button stays unclickable and disabled for 3 * 1000 = 3000 ms, then the posted
        // runnable turns it back on.
        viewBtn.setClickable(false);
        viewBtn.setEnabled(false);
        viewBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBtn.removeCallbacks(this);
                // onDestroy sets mContext to null, so a runnable firing after destruction or while
                // finishing leaves the button untouched.
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                viewBtn.setClickable(true);
                viewBtn.setEnabled(true);
            }
        }, 3 * 1000);
    }

    /**
     * 设置状态栏的颜色
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_01), 0);
    }

    protected void setStatusBarToWhite() {
        StatusBarUtil.setColor(this, Color.WHITE, 50);
    }

    public void setTitleTxet(String title) {
        // Looks up head_title in the current layout; layouts without that view leave the call with
        // no effect.
        TextView textView = (TextView) findViewById(R.id.head_title);
        if (textView != null)
            textView.setText(title);
    }

    /**
     * 获取屏幕的宽高
     */
    public void getScreenSize() {
        // Measures only while either static size is still 0, so the first instance to call it
        // fixes both values for the whole process and later calls keep them.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
        /* 取出屏幕宽度值 */
            mScreenWidth = metric.widthPixels;
        /* 取出屏幕高度值 */
            mScreenHeight = metric.heightPixels;
        }
    }

    /**
     * 没数据了
     */
    @Override
    public void hasNoDataCallback() {

    }

    public abstract void initView();

    /**
     * 多次刷新异步地调用
     */
    public void initReq() {

    }

    /**
     * 只能初始化一次的
     */
    public abstract void initPresenter();

    /**
     * 用以给子类初始化一下参数
     */
    protected abstract void initData();

    /**
     * 注册rxbus
     */
    public void initRxbus() {
        RxBus.getDefault().register(this);
    }

    /**
     * 注册rxbus false 为Sync（同步） true 为Async（异步）
     *
     * @param
     */
    public void initRxbus(Class aClass) {
        // Compares class names: any class other than this instance's runtime class registers with
        // the flag true, while passing this instance's own class falls back to the plain register.
        if (!aClass.getName().equals(getClass().getName()))
            RxBus.getDefault().register(this, true);
        else
            initRxbus();
    }

    protected void addOtherPs(BasePresenter p) {
        // The list is created on first use, so otherPs stays null when no extra presenter is ever
        // added.
        if (otherPs == null)
            otherPs = new ArrayList<>();
        otherPs.add(p);
    }

    @Override
    protected void onResume() {
        // AtyModule is told about the resume before the framework's own onResume runs; onPause
        // keeps the same order.
        AtyModule.getinstance().onResume();
        super.onResume();
        activities.add(this);
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(BasisActivity2.this);
        super.onPause();
        activities.remove(this);
    }

    /**
     * 开始页面停留时间统计
     */
    public void startPageDuration() {
        UM_PAGE_DURATION = SystemClock.uptimeMillis();
    }

    /**
     * 结束页面停留时间统计
     */
    public void stopPageDuration() {
        if (UM_PAGE_DURATION > 0) {
            // The cast applies to the elapsed milliseconds, then integer division gives whole
            // seconds: start 10000 and stop 12500 give 2500 / 1000 = 2; anything under 1000 ms
            // gives 0 and onPageDuration is skipped.
            final int pageDuration = (int) (SystemClock.uptimeMillis() -
                    UM_PAGE_DURATION) / 1000;
            if (pageDuration > 0) {
                onPageDuration(pageDuration);
            }
        }
        // The start time is reset even when nothing was measured, so a second stop without a new
        // start does nothing.
        UM_PAGE_DURATION = 0;
    }

    /**
     * 记录页面停留的时间
     *
     * @param duration 停留时间，秒
     */
    protected void onPageDuration(int duration) {

    }

    /**
     * A view returned by getLayoutView wins; getLayoutId is inflated only when that returns null.
     */
    public void setContentView() {
        View view = getLayoutView();
        if (view != null) {
            super.setContentView(view);
        } else {
            super.setContentView(getLayoutId());
        }
    }

    public abstract int getLayoutId();

    public View getLayoutView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Presenters are torn down after super.onDestroy; entries in otherPs are destroyed but
        // stay in the list.
        super.onDestroy();
        mPubDialogHelper.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (otherPs != null) {
            for (BasePresenter p :
                    otherPs) {
                p.onDestroy();
            }
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
        unregisterRxbus();
        // From here on showMsg and showMsgLong return at once, and pending setEnableDelayed
        // runnables leave their buttons alone.
        mContext = null;
    }

    /**
     * rxbus 取消注册
     */
    public void unregisterRxbus() {
        RxBus.getDefault().unregister(this);
    }


    /**
     * 初始化化PubDialogHelper,它会使用mContext
     */
    private void initPubDialogHelper() {
        mPubDialogHelper = new PubDialogHelper(mContext);
    }

    @Override
    public void showLoading() {
        mPubDialogHelper.showLoading();
    }

    @Override
    public void dismissLoading() {
        mPubDialogHelper.dismissLoading();
    }

    public void showMsg(int msg) {
        showMsg(getString(msg));
    }

    /**
     * 统一提示信息，不要调用Toast,因为统一使用一个toast,所以使用此方法toast会接连不断的换内容
     *
     * @param msg
     */
    @Override
    public void showMsgLong(String msg) {
        if (mContext == null) {
            return;
        }
        // A null or empty message is replaced by a fixed fallback text, so the toast never shows
        // blank.
        if (TextUtils.isEmpty(msg)) {
            msg = "接口异常，msg为空";
        }

        // On API 28 a new toast replaces the stored one on every call instead of reusing it.
        if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        }
        // Outside API 28 the stored toast is reused, so LENGTH_LONG applies only when this call
        // creates it; a toast first built by showMsg keeps its short duration.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            if ("nanjing".equals("zhenjiang")) {
                LayoutInflater inflater = mContext.getLayoutInflater();
                View toastRoot =
                        inflater.inflate(R.layout.ios_toast, null);

                iostoastView = (TextView) toastRoot.findViewById(R.id.iostoast);
                mToast = new Toast(mContext);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setView(toastRoot);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        if ("nanjing".equals("zhenjiang")) {
            iostoastView.setText(msg);
        } else {
            // Setting new text on the shared toast makes quick messages overwrite one another
            // rather than queue up.
            mToast.setText(msg);
        }
        mToast.show();
    }


    public void showMsg(int msg, Object... formatArgs) {
        showMsg(getString(msg, formatArgs));
    }

    TextView iostoastView;

    /**
     * 统一提示信息，不要调用Toast,因为统一使用一个toast,所以使用此方法toast会接连不断的换内容
     *
     * @param msg
     */
    @Override
    public void showMsg(String msg) {
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "接口异常，msg为空";
        }
        // The toast is created on the first message only; later calls change its text and show it
        // again.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            if ("nanjing".equals("zhenjiang")) {
                LayoutInflater inflater = mContext.getLayoutInflater();
                View toastRoot =
                        inflater.inflate(R.layout.ios_toast, null);

                iostoastView = (TextView) toastRoot.findViewById(R.id.iostoast);
                mToast = new Toast(mContext);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setView(toastRoot);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        if ("nanjing".equals("zhenjiang")) {
            iostoastView.setText(msg);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    @Override
    public void showOnlyMsgDialog(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel) {
        mPubDialogHelper.showOnlyMsgDialog(msg, topTips, subCallBack, canCancel);
    }

    @Override
    public void showSelectDialog(Object msg, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        mPubDialogHelper.showSelectDialog(msg, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSelectDialogTips(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        mPubDialogHelper.showSelectDialogTips(msg, topTips, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    /**
     * 有弹框按钮回调
     *
     * @param msg
     * @param topTips
     * @param sure      确定
     * @param subCallBack
     * @param canCancel
     * @param isSucc
     */
    @Override
    public void showSubmitDialog(Object msg, String topTips, String sure, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel, boolean isSucc) {
        mPubDialogHelper.showSubmitDialog(msg, topTips, sure, subCallBack, canCancel, isSucc);
    }

    @Override
    public void reLogin(Context context, String msg) {
        // Only the nullness of context is checked; the dialog is shown through mPubDialogHelper,
        // which was built with this activity.
        if (context != null) {
            mPubDialogHelper.reLogin(msg);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }
    }

    public void setNoDataView(ListNoDataView view) {
        mBaseNoDataView = view;
    }

    @Override
    public void onNoData(String msg) {
        // Without a view passed to setNoDataView these three data-state callbacks do nothing.
        if (mBaseNoDataView != null) {
            String content = mBaseNoDataView.content;
            String tempMsg;
            // Text already set on the view wins over msg: content "A" and msg "B" show "A"; with
            // empty content a null msg becomes "".
            if (!TextUtils.isEmpty(content)) {
                tempMsg = content;
            } else {
                if (msg != null) {
                    tempMsg = msg;
                } else {
                    tempMsg = "";
                }
            }
            mBaseNoDataView.setContentState(1, tempMsg);
        }
    }

    @Override
    public void onDataFail(String msg) {
        // Unlike onNoData, preset content on the view is ignored here and msg is always used, with
        // null turned into "".
        if (mBaseNoDataView != null) {
            String tempMsg;
            if (msg != null) {
                tempMsg = msg;
            } else {
                tempMsg = "";
            }
            mBaseNoDataView.setContentState(2, tempMsg);
        }
    }

    @Override
    public void onDataTimeOut(String msg) {
        if (mBaseNoDataView != null) {
            String tempMsg;
            if (msg != null) {
                tempMsg = msg;
            } else {
                tempMsg = "";
            }
            // Same handling as onDataFail but with state 3.
            mBaseNoDataView.setContentState(3, tempMsg);
        }
    }



}
