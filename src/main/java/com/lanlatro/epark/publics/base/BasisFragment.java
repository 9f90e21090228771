/*
 * Gives support-library fragments the same presenter, message and data-state plumbing as the
 * activity base, fitted to the fragment lifecycle. The root view is built once and kept, so when
 * the fragment's view is recreated the same root is detached from its old parent and returned
 * again, and ButterKnife binds it each time. onViewCreated refreshes mContext and the dialog
 * helper every time but runs initPresenter and initData only once, while initView and initReq run
 * on every view creation. Resume, pause and hide or show events all end in onShowPageChanged, and
 * onDestroy releases presenters, bindings and the RxBus registration.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public abstract class BasisFragment<T extends BasePresenter> extends Fragment implements IView {

    /**
     * Start time from SystemClock.uptimeMillis(); 0 means no measurement is running.
     */
    private long UM_PAGE_DURATION = 0;
    protected T mPresenter;
    protected Activity mContext;
    protected PubDialogHelper pubDialogHelper;
    /**
     * Root view kept across view recreation; setContentView builds it on the first call only.
     */
    private View viewFragRoot;
    private ListNoDataView mBaseNoDataView;
    private Unbinder mUnbinder;
    protected List<BasePresenter> otherPs;
    private Toast mToast;
    /**
     * Set on the first onViewCreated and never reset, so a recreated view does not run
     * initPresenter or initData again.
     */
    private boolean mPresenterInited;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(inflater, container, savedInstanceState);
        // Binds against the kept root each time a view is created, and the new Unbinder replaces
        // the previous one.
        mUnbinder = ButterKnife.bind(this, viewFragRoot);
        return viewFragRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is read again from getActivity on each view creation and set to null in
        // onDestroy.
        mContext = getActivity();
        // The dialog helper is rebuilt on every view creation with the current activity.
        initPubDialogHelper();
        if (!mPresenterInited) {
            mPresenterInited = true;
            initPresenter();
            initData();
        }
        initView(view);
        initReq();
    }

    /**
     * 多次刷新异步地调用
     */
    public void initReq() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is hidden while resuming does not report itself as shown; the same check
        // in onPause avoids reporting it hidden twice.
        if (!isHidden()) {
            onShowPageChanged(true);
        }
        // Analytics pages are keyed by the subclass's simple class name.
        UMAnalyzer.onFragmentResume(this, getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onShowPageChanged(false);
        }
        UMAnalyzer.onFragmentPause(this, getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide or show events report the opposite of hidden: hidden true gives show false.
        onShowPageChanged(!hidden);
    }

    /**
     * 页面显示时回调
     *
     * @param show true:页面不再隐藏,false:页面被隐藏
     */
    public void onShowPageChanged(boolean show) {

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
            // Same whole-second calculation as the activity: 12500 - 10000 = 2500 ms gives 2, and
            // under 1000 ms gives 0, so no callback.
            final int pageDuration = (int) (SystemClock.uptimeMillis() -
                    UM_PAGE_DURATION) / 1000;
            if (pageDuration > 0) {
                onPageDuration(pageDuration);
            }
        }
        UM_PAGE_DURATION = 0;
    }

    /**
     * 记录页面停留的时间
     *
     * @param duration 停留时间，秒
     */
    protected void onPageDuration(int duration) {

    }

    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First call: getLayoutView is used, or getLayoutId is inflated with attachToRoot false so
        // the fragment manager attaches it.
        if (viewFragRoot == null) {
            viewFragRoot = getLayoutView();
            if (viewFragRoot == null)
                viewFragRoot = inflater.inflate(getLayoutId(), container, false);
        } else if (viewFragRoot.getParent() != null) {
            ((ViewGroup) viewFragRoot.getParent()).removeView(viewFragRoot);
        }
        return viewFragRoot;
    }

    public abstract int getLayoutId();

    public View getLayoutView() {
        return null;
    }


    public abstract void initView(View view);

    /**
     * 只能初始化一次的
     */
    public abstract void initPresenter();

    protected abstract void initData();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed before presenters are torn down, so it does not stay on
        // screen after the fragment is destroyed.
        dismissLoading();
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
        RxBus.getDefault().unregister(this);
        // After this showMsg and showMsgLong return at once.
        mContext = null;
    }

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
        // Any class other than this instance's runtime class registers with the flag true; the
        // fragment's own class uses the plain register.
        if (!aClass.getName().equals(getClass().getName()))
            RxBus.getDefault().register(this, true);
        else
            initRxbus();
    }

    protected void addOtherPs(BasePresenter p) {
        if (otherPs == null)
            otherPs = new ArrayList<>();
        otherPs.add(p);
    }

    /**
     * 初始化化PubDialogHelper,它会使用mContext
     */
    private void initPubDialogHelper() {
        pubDialogHelper = new PubDialogHelper(mContext);
    }


    @Override
    public void showLoading() {
        pubDialogHelper.showLoading();
    }

    @Override
    public void dismissLoading() {
        pubDialogHelper.dismissLoading();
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
        // The toast is created on the first message from the host activity and then reused, so new
        // text replaces the old.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            if ("nanjing".equals("zhenjiang")) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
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
    public void showMsgLong(String msg) {
        if (mContext == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "接口异常，msg为空";
        }
        // On API 28 each call builds a new long toast instead of reusing the stored one.
        if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.P){
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        }
        // Elsewhere a toast already made by showMsg is reused with its short duration; LENGTH_LONG
        // applies only when this call creates it.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG);
            if ("nanjing".equals("zhenjiang")) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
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
        pubDialogHelper.showOnlyMsgDialog(msg, topTips, subCallBack, canCancel);
    }

    @Override
    public void showSelectDialog(Object msg, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        pubDialogHelper.showSelectDialog(msg, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
    }

    @Override
    public void showSelectDialogTips(Object msg, String msgTips, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean canCancelOutside, String sureStr, String cancelStr) {
        pubDialogHelper.showSelectDialogTips(msg, msgTips, subCallBack, calCallBack, canCancelOutside, sureStr, cancelStr);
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
        pubDialogHelper.showSubmitDialog(msg, topTips, sure, subCallBack, canCancel, isSucc);
    }

    @Override
    public void reLogin(Context context, String msg) {
        // Only the nullness of context is checked; the prompt goes through pubDialogHelper, built
        // with the host activity.
        if (context != null) {
            pubDialogHelper.reLogin(msg);
        } else {
            TagUtil.showLogDebug("httpresponse 上下文为空");
        }
    }

    public void setNoDataView(ListNoDataView view) {
        mBaseNoDataView = view;
    }

    @Override
    public void onNoData(String msg) {
        // No-op until setNoDataView has supplied a view.
        if (mBaseNoDataView != null) {
            String content = mBaseNoDataView.content;
            String tempMsg;
            // Text preset on the view wins over msg; with empty content a null msg is shown as "".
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
        if (mBaseNoDataView != null) {
            String tempMsg;
            if (msg != null) {
                tempMsg = msg;
            } else {
                tempMsg = "";
            }
            // Always uses msg, with null turned into "", and ignores preset content on the view.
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
            mBaseNoDataView.setContentState(3, tempMsg);
        }
    }

    /**
     * 没数据了
     */
    @Override
    public void hasNoDataCallback() {

    }

}
