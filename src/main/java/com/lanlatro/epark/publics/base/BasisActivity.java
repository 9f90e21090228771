/*
 * Base activity for presenter-driven screens. onCreate runs a fixed sequence of hooks that
 * subclasses fill in: layout, view binding, dialog helper, presenter, data, views and first
 * request. onDestroy tears down the presenter, any extra presenters, the bindings and the RxBus
 * registration. It implements IView by forwarding loading and dialog calls to one PubDialogHelper
 * and by showing messages through a cached Toast. Static fields hold state shared by every
 * instance: the resumed-activity list, the screen size measured once, and location strings.
 * onResume and onPause keep the activity list in step and, once the stored accept_protocol flag is
 * true, report page visits to UMAnalyzer.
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
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.safe.AtyModule;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * T is the concrete presenter type; subclasses assign mPresenter in initPresenter, and onDestroy
 * tolerates it staying null.
 */
public abstract  class BasisActivity<T extends BasePresenter> extends AppCompatActivity implements IView {
    static{
        // Runs once when the class loads, before any subclass inflates a layout, so AppCompat's
        // vector-from-resources support is on for every screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private Unbinder mUnbinder;
    /**
     * This base adds each activity in onResume and removes it in onPause; the list is static and
     * shared by all instances.
     */
    public static List<Activity> activities =new ArrayList<>();
    public static String CITY="";/*定位的城市*/
    private Toast mToast;
    public static String[] locInfo=new String[2];//定位信息

    protected Activity mContext;
    public PubDialogHelper mPubDialogHelper;
    protected T mPresenter;
    /**
     * Extra presenters added through addOtherPs, each destroyed together with the activity; null
     * until the first add.
     */
    protected List<BasePresenter> otherPs;
    /**
     * Filled once by getScreenSize and shared by all instances; zero until the first activity
     * reaches onCreate.
     */
    public static int mScreenHeight;
    public static int mScreenWidth;
    /**
     * uptimeMillis recorded by startPageDuration, or 0 while no timing is running.
     */
    private long UM_PAGE_DURATION=0;//页面访问时长
    private ListNoDataView mBaseNoDataView;//当列表异常是，需要ListNoDataView来展示异常页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if("qiandongnan".equals("zhenjiang")){//禁止截屏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        super.onCreate(savedInstanceState);
        ImmerseModeUtils.openImmerseStatusBar(this);//开启沉浸式状态栏
        getScreenSize();//获取屏幕宽高
        setContentView();
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        initPubDialogHelper();
        // The presenter is created after the dialog helper, so a presenter can call showLoading or
        // show dialogs from its constructor. Next initData runs before initView, and initReq,
        // empty by default, runs last once views exist.
        initPresenter();
        initData();
        initView();
        initReq();
        Log.i("okhttp", "" + this);
    }

    /**
     * 暂时禁用控件，3秒后恢复可点击
     */
    protected void setEnableDelayed(final View v)
    {
        v.setClickable(false);
        v.setEnabled(false);
        v.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                v.removeCallbacks(this);
                // The view is restored only while the activity is alive; after onDestroy mContext
                // is null, so a destroyed screen's view stays disabled.
                if(mContext!=null&&!mContext.isFinishing())
                {
                    v.setClickable(true);
                    v.setEnabled(true);
                }
            }
        }, 3000L);
    }

    protected void setStatusBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.theme_01),0);
    }

    protected void setStatusBarToWhite(){
        StatusBarUtil.setColor(this, Color.WHITE,50);
    }

    /**
     * Does nothing if the current layout has no head_title view.
     */
    public void setTitleTxet(String title){
        TextView toptv = (TextView) findViewById(R.id.head_title);
        if(toptv!=null)
        toptv.setText(title);
    }

    /**
     * 获取屏幕宽高
     */
    public void getScreenSize() {
        // The fields are static, so the display is queried only while either dimension is still
        // zero; later calls keep the first measured values.
        if (mScreenWidth == 0 || mScreenHeight == 0) {
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            mScreenWidth = metric.widthPixels; // 宽度（PX）
            mScreenHeight = metric.heightPixels; // 高度（PX）
        }
    }

    /**
     * Must assign mPresenter if the screen uses one; it is called after the dialog helper exists
     * and before initData.
     */
    public abstract void initPresenter();

    /**
     * Hook for the first request; it runs last in onCreate and is empty by default.
     */
    public void initReq() {
    }

    /**
     * Used only when getLayoutView returns null.
     */
    public abstract int getLayoutId();

    protected abstract void initData();

    public abstract void initView();

    public void initRxbus(){
        // onCreate never calls this, so subclasses register themselves; onDestroy unregisters in
        // every case.
        RxBus.getDefault().register(this);
    }

    /**
     * mCls与当前类不同时以 register(this, true) 注册RxBus，否则普通注册
     * @param mCls
     */
    public void initRxbus(Class mCls){
        // getClass() is the runtime subclass, so passing the subclass's own class takes the plain
        // path. Passing any other class, even a parent such as BasisActivity.class, takes the
        // flagged path.
        if(!mCls.getName().equals(this.getClass().getName())){
            RxBus.getDefault().register(this, true);
        }else {
            initRxbus();
        }
    }

    /**
     * Duplicates are not filtered, so a presenter added twice gets onDestroy twice.
     */
    protected void addOtherPs(BasePresenter p){
        if(otherPs==null){
            otherPs=new ArrayList<>();
        }
        otherPs.add(p);
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
        activities.add(this);

        SettingPreferences spf = SettingPreferences.getInstance();
        // Analytics are reported only after accept_protocol is stored as true; the default false
        // keeps reporting off until then.
        Boolean result = spf.getData("accept_protocol",false);
        if (result) {
            UMAnalyzer.onActivityResume(this, getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
        // Removes the entry that the matching onResume added.
        activities.remove(this);

        SettingPreferences spf = SettingPreferences.getInstance();
        // Same flag check as onResume, so resume and pause events are reported in pairs while the
        // flag stays unchanged.
        Boolean result = spf.getData("accept_protocol",false);
        if (result) {
            UMAnalyzer.onActivityPause(this, getClass().getSimpleName());
        }
    }

    /**开始统计页面访问时间*/
    public void startPageDuration(){UM_PAGE_DURATION= SystemClock.uptimeMillis();}
    /**结束统计页面访问时间并统计*/
    public void stopPageDuration(){
        // Without a prior start the field is 0 and nothing is reported.
        if(UM_PAGE_DURATION>0){
            // The cast applies to the difference before dividing, giving whole seconds. For
            // example, a start at 10000 ms and a stop at 12500 ms gives 2500 / 1000 = 2, so
            // onPageDuration(2) is called. Anything under 1000 ms gives 0 and is skipped.
            int duration=(int) (SystemClock.uptimeMillis()-UM_PAGE_DURATION)/1000;
            if(duration>0)
                onPageDuration(duration);
        }
        // Reset so that a second stop without a new start reports nothing.
        UM_PAGE_DURATION=0;
    }

    /**采集页面访问时长（秒）*/
    protected void onPageDuration(int duration){

    }


    /**
     * Returning a non-null view here takes precedence over getLayoutId.
     */
    public View getLayoutView(){
        return null;
    }

    /**控制setContentView()*/
    public void setContentView(){
        View view=getLayoutView();
        if(view!=null)
            super.setContentView(view);
        else
            super.setContentView(getLayoutId());
    }

    @Override
    protected void onDestroy() {
        // mPubDialogHelper is used without a null check, so onCreate must have reached
        // initPubDialogHelper before the activity is destroyed.
        super.onDestroy();
        mPubDialogHelper.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if(otherPs!=null){
            for(BasePresenter p:otherPs){
                p.onDestroy();
            }
        }
        if(mUnbinder!=null){
            mUnbinder.unbind();
        }
        // Called whether or not initRxbus was ever called.
        unregisterRxbus();
        // Cleared last; pending setEnableDelayed runnables and later showMsg calls check it and
        // then do nothing.
        mContext = null;
    }

    public void unregisterRxbus(){
        RxBus.getDefault().unregister(this);
    }

    /*************************************************IView*********************************************************/
    private void initPubDialogHelper() {
        // Built from mContext, so it must run after onCreate assigns mContext.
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

    /**
     * Resolves the string resource, then takes the cached-toast path of showMsg(String).
     */
    public void showMsg(int msg) {
        showMsg(getString(msg));
    }

    TextView iostoastView;

    @Override
    public void showMsgLong(String msg) {
        if (mContext != null) {
            // A null or empty message is replaced by a fixed fallback text, so the toast is never
            // blank.
            msg = TextUtils.isEmpty(msg) ? "接口异常，msg为空" : msg;

            // On API 28 a new long toast is created on every call. On other versions the single
            // cached mToast is reused and only its text is replaced.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            }
            // Creates the cached toast on first use; later calls on other API levels only change
            // its text.
            if (mToast == null) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
                if ("nanjing".equals("zhenjiang")) {
                    LayoutInflater inflater= mContext.getLayoutInflater();
                    View toastRoot = inflater.inflate(R.layout.ios_toast,null);
                    iostoastView=toastRoot.findViewById(R.id.iostoast);
                    mToast = new Toast(mContext);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(toastRoot);
                    mToast.setGravity(Gravity.CENTER,0, 0);
                }
            }
            if ("nanjing".equals("zhenjiang")) {
                iostoastView.setText(msg);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        }
    }

    /**
     * getString formats the resource with formatArgs before the message is shown.
     */
    public void showMsg(int msg, Object... formatArgs) {
        showMsg(getString(msg, formatArgs));
    }

    @Override
    public void showMsg(String msg) {
        // Same flow as showMsgLong with a short duration and no API 28 case: the activity's toast
        // is created on first use, and each later message reuses it and replaces its text.
        if(mContext != null) {
            msg = TextUtils.isEmpty(msg) ? "接口异常，msg为空" : msg;
            if (mToast == null) {
                mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                if ("nanjing".equals("zhenjiang")) {
                    LayoutInflater inflater= mContext.getLayoutInflater();
                    View toastRoot = inflater.inflate(R.layout.ios_toast,null);
                    iostoastView=toastRoot.findViewById(R.id.iostoast);
                    mToast = new Toast(mContext);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    mToast.setView(toastRoot);
                    mToast.setGravity(Gravity.CENTER,0, 0);
                }
            }
            if ("nanjing".equals("zhenjiang")) {
                iostoastView.setText(msg);
            } else {
                mToast.setText(msg);
            }
            mToast.show();

        }
    }

    /**
     * This and the dialog methods below only forward to mPubDialogHelper, which holds their
     * behavior.
     */
    @Override
    public void showOnlyMsgDialog(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, boolean canCancel) {
        mPubDialogHelper.showOnlyMsgDialog(msg, topTips, subCallBack, canCancel);
    }

    @Override
    public void showSelectDialog(Object msg,
                                 PubDialogHelper.PubDialogListener subCallBack,
                                 PubDialogHelper.PubDialogListener calCallBack,
                                 boolean canCancelOutside, String sureStr, String cancelStr) {
        mPubDialogHelper.showSelectDialog(msg, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSelectDialogTips(Object msg, String topTips,
                                     PubDialogHelper.PubDialogListener subCallBack,
                                     PubDialogHelper.PubDialogListener calCallBack,
                                     boolean canCancelOutside, String sureStr, String cancelStr) {
        mPubDialogHelper.showSelectDialogTips(msg, topTips, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSubmitDialog(Object msg, String topTips, String sureStr,
                                 PubDialogHelper.PubDialogListener subCallBack,
                                 boolean canCancel, boolean isSucc) {
        mPubDialogHelper.showSubmitDialog(msg, topTips, sureStr, subCallBack, canCancel, isSucc);
    }

    @Override
    public void reLogin(Context context, String msg) {
        // The passed context is used only for the null check; the dialog itself comes from this
        // activity's helper.
        if(context!=null){
            mPubDialogHelper.reLogin(msg);
        }else{
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }
    }

    /**
     * onNoData, onDataFail and onDataTimeOut do nothing until a view is set here.
     */
    public void setNoDataView(ListNoDataView mBaseNoDataView) {
        this.mBaseNoDataView = mBaseNoDataView;
    }

    /**
     * 列表无数据
     * @param msg
     */
    @Override
    public void onNoData(String msg) {
        if(mBaseNoDataView!=null) {
            String content=mBaseNoDataView.content;
            // State 1 prefers the view's preset content over msg, and a null msg becomes empty.
            // For example, empty content with msg "none" shows "none", while content "x" shows "x"
            // whatever msg is.
            mBaseNoDataView.setContentState(1,
                    !TextUtils.isEmpty(content)?content:(msg!=null?msg:""));
        }
    }

    /**
     * 列表加载失败
     * @param msg
     */
    @Override
    public void onDataFail(String msg) {
        if(mBaseNoDataView!=null) {
            // State 2 shows msg itself and ignores any preset content.
            mBaseNoDataView.setContentState(2,
                    msg != null ? msg : "");
        }
    }

    /**
     * 列表请求超时
     * @param msg
     */
    @Override
    public void onDataTimeOut(String msg) {
        if(mBaseNoDataView!=null) {
            // State 3, with the same message handling as onDataFail.
            mBaseNoDataView.setContentState(3,
                    msg != null ? msg : "");
        }
    }

    /**
     * 列表无数据时的回调，由子类实现
     */
    @Override
    public void hasNoDataCallback(){

    }
}
