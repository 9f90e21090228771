/*
 * Launch screen that makes the window draw under a transparent status bar, then starts
 * UpdateService and, on a worker thread, hands off to AppFunctionUtil.loginToMain through
 * initStart. onCreate calls initStart directly unless the stored "accept_protocol" flag is false
 * and the string condition also holds. In that case a ProtocolDialog decides: accepting saves the
 * flag and calls initStart, and declining finishes the activity. Links tapped in the dialog go to
 * the HtmlPresenter that initPresenter registers through addOtherPs.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.dialog.ProtocolDialog;
import com.lanlatro.epark.publics.base.BasisActivity2;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.util.AppFunctionUtil;

public class StartActivity extends BasisActivity2 {

    @BindView(R.id.iv_start_bg)
    ImageView iv_start_bg;

    @BindView(R.id.view_root)
    FrameLayout view_root;

    Boolean result;
    private final String acceptProtocol = "accept_protocol";
    private ProtocolDialog mProtocolDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so the transparent theme is in place before
        // the window content is created.
        setTheme(R.style.AppThemeTransparent);
        super.onCreate(savedInstanceState);
        fullScreen(this);
        final SettingPreferences spf = SettingPreferences.getInstance();
        // false is passed as the default, so a launch with nothing saved under the key is treated
        // as not accepted.
        result = spf.getData(acceptProtocol, false);
        if (!result && ("wufeng".equals("zhenjiang") || "jingdezhen".equals("zhenjiang"))) {
            // The dialog is built once and then reused, and the isShowing check below stops a
            // second show call.
            if (mProtocolDialog == null) {
                mProtocolDialog = new ProtocolDialog(this, new ProtocolDialog.Callback() {
                    @Override
                    public void onCall(boolean isSure) {
                        if (isSure) {
                            // The flag is saved before initStart, so the next launch skips the
                            // dialog and goes straight to initStart.
                            spf.save(acceptProtocol, true);
                            initStart();
                        }else {
                            finish();
                        }
                    }

                    @Override
                    public void onClick(String html) {
                        // A null key from the dialog is dropped instead of being sent to the
                        // presenter.
                        if (html != null) {
                            reqHtmlAddress(html);
                        }
                    }
                });
            }
            if (!mProtocolDialog.isShowing()) {
                mProtocolDialog.show();
            }
        }else {
            initStart();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * The empty body means nothing is done to the status bar here; fullScreen handles the window
     * instead.
     */
    @Override
    protected void setStatusBar() {
    }

    /**
     * 隐藏当前activity的StatusBar
     */
    private void fullScreen(Activity activity) {
        //判读版本是否在4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 21 and later the content is laid out under the status bar and the bar is
            // painted transparent. On 19 and 20 only the translucent-status flag is applied, and
            // below 19 nothing changes.
            if (Build.VERSION.SDK_INT >= 21) { // 21表示5.0
                Window window = activity.getWindow();
                // 设置状态栏和屏幕的颜色为透明
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else { //19表示4.4
                //获取当前窗体对象
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // The flag is OR-ed into the existing attributes so other window flags are kept.
                attributes.flags |= flagTranslucentStatus;
                //设置修改后的属性值给当前窗体
                window.setAttributes(attributes);
            }
        }
    }


    private HtmlPresenter htmlPresenter;

    @Override
    public void initPresenter() {
        addOtherPs(htmlPresenter = new HtmlPresenter(this, this, null));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
    }

    public void initStart() {
        //启动服务
        startService(new Intent(this, UpdateService.class));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SettingPreferences spf = SettingPreferences.getInstance();
                    // The 500 ms pause happens only when getFirstStart() returns false; otherwise
                    // goToMain runs at once.
                    if (!spf.getFirstStart()) {
                        Thread.sleep(500);
                    }
                    // goToMain runs here on the worker thread, not on the main thread.
                    goToMain();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void goToMain() {
        if (!isFinishing()) {
            // The activity finishes only when loginToMain returns true; on false it stays open. If
            // it is already finishing, finish is called again.
            if (AppFunctionUtil.loginToMain(this)) {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK goes on through guideToMain. Every other result simply
        // closes the launch screen, so both branches end in finish.
        if (1 == requestCode && RESULT_OK == resultCode) {
            AppFunctionUtil.guideToMain(this);
            finish();
        } else {
            finish();
        }
    }

    /**
     * @description:请求网址
     */
    private void reqHtmlAddress(String html_key) {
        // htmlPresenter is assigned in initPresenter, and the null check covers a dialog click
        // that arrives before then.
        if (htmlPresenter != null) {
            htmlPresenter.reqHtmlAddress(html_key);
        }
    }
}
