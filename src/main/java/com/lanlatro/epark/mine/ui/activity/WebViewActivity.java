/*
 * Hosts a web page in an activity and connects it to native phone, map, payment, upload, location
 * and download features. Callers start it through the static to overloads, which put the URL,
 * title and flags into intent extras; initData reads them back, initView sets up the title bar and
 * close button, and initWeb configures the WebView, installs the clients and loads the normalized
 * URL. WebClient sends every navigation through shouldOverrideUrlLoading, and WebClient and
 * chromeClient keep the title, progress bar and URL history in step. The chrome client chain adds
 * file upload, answered through the forwarded activity result, and location prompts, answered
 * through the forwarded permission result. Download requests are handed to an external browser,
 * and the lifecycle callbacks pause, resume and destroy the WebView along with the activity.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MapUtil;
import com.lanlatro.epark.util.StringsUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The protected members initWeb, loadUrl, shouldOverrideUrlLoading, onPageFinished, setWebTitle
 * and the URL history helpers can be overridden or reused to change page handling without touching
 * the client classes.
 */
public class WebViewActivity extends BasisActivity {
    /**
     * Holds the caller's URL exactly as passed. initWeb trims and prefixes only a local copy, so
     * setWebTitle compares page titles against this original string.
     */
    protected String mUrl;

    /**
     * Caller-supplied title, used as the fixed title or as the fallback when the page gives none.
     * It may be null, so every reader checks for that.
     */
    protected String mTitle;

    /**
     * initWeb dereferences this without a null check, so it must be non-null by the time initView
     * runs. The lifecycle methods check it for null before use.
     */
    WebView mWebView;

    /**
     * The extra keys are shared by to2, which writes them, and initData, which reads them. Both
     * sides must use the same constants.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HAS_BACK = "hasBack";
    public static final String EXTRA_HAS_CLOSE = "hasClose";
    public static final String EXTRA_IS_FIXED_TITLE = "isFixedTitle";//是否固定标题
    public static final String EXTRA_OBJECT = "object";//可传递一个对象

    /**
     * Each overload fills in one more default and ends in to2. Defaults are no title, no back
     * navigation, no close button, no fixed title and no extra object.
     */
    public static void to(Context mContext, String url) {
        to(mContext, url, null);
    }

    public static void to(Context mContext, String url, String title) {
        to(mContext, url, title, false, false);
    }

    public static void to(Context mContext, String url, String title, boolean hasBack, boolean hasClose) {
        to(mContext, url, title, hasBack, hasClose, false);
    }

    public static void to(Context mContext, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle) {
        to(mContext, url, title, hasBack, hasClose, isFixedTitle, null);
    }

    /**
     * Passes the Serializable on as a plain Object so that to2 can also accept a Parcelable.
     */
    public static void to(Context mContext, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle, Serializable object) {
        to2(mContext, url, title, hasBack, hasClose, isFixedTitle, object);
    }

    /**
     * @param object 可传递一个对象
     */
    private static void to2(Context mContext, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle, Object object) {
        // A null or empty URL starts nothing and gives no error, so callers get no signal that
        // navigation was skipped.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(mContext, WebViewActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_HAS_BACK, hasBack)
                    .putExtra(EXTRA_HAS_CLOSE, hasClose)
                    .putExtra(EXTRA_IS_FIXED_TITLE, isFixedTitle);
            // Serializable is tested first, so an object that implements both interfaces is stored
            // as Serializable. An object of neither type is dropped without error.
            if (object != null) {//可传递一个对象
                if (object instanceof Serializable) {
                    intent.putExtra(EXTRA_OBJECT, (Serializable) object);
                } else if (object instanceof Parcelable){
                    intent.putExtra(EXTRA_OBJECT, (Parcelable) object);
                }
            }

            mContext.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the close button looked up in initView.
        return R.layout.view_web;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 是否需要回退 默认fasle
     */
    protected boolean hasBack;

    /**
     * 是否需要关闭 默认fasle
     */
    protected boolean hasClose;

    /**
     * 是否固定标题
     */
    protected boolean isFixedTitle;

    @Override
    protected void initData() {
        // initView reads mTitle and hasClose, so these extras have to be loaded before it runs.
        // Missing booleans default to false.
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        hasBack = getIntent().getBooleanExtra(EXTRA_HAS_BACK, false);
        hasClose = getIntent().getBooleanExtra(EXTRA_HAS_CLOSE, false);
        isFixedTitle = getIntent().getBooleanExtra(EXTRA_IS_FIXED_TITLE, false);
    }


    TextView mTitleView;

    @Override
    public void initView() {

        // The close button stays in its layout state unless hasClose is set. The lookup is
        // null-checked, so a layout without close_btn is tolerated.
        if (hasClose) {
            View closeBtn = findViewById(R.id.close_btn);
            if (closeBtn != null) {
                closeBtn.setVisibility(View.VISIBLE);
            }
        }

        // The title bar's back action goes through onBackPressed, so it follows the same hasBack
        // rule as the hardware back key.
        AppUiUtil.initTitleLayout(mTitle == null ? "" : mTitle, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Passes the raw URL; initWeb trims it and adds a scheme before loading.
        initWeb(mWebView, mUrl);
    }

    /**
     * Every use checks for null, so when no bar is set, progress updates are simply skipped.
     */
    ProgressBar mProgressBar;
    /**
     * Set to "agree" or "notagree" by the certificate dialog buttons, recording the user's last
     * choice.
     */
    String agree = null;

    protected void initWeb(WebView mWebView, String url) {

        // Passing true also deletes disk-cached files. Together with LOAD_NO_CACHE below, each
        // page is fetched from the network.
        mWebView.clearCache(true);
        // Keeps the same chrome client instance in mWebChromeClient, so onActivityResult can hand
        // chooser results to the object that stored the upload callbacks.
        mWebView.setWebChromeClient(mWebChromeClient = new chromeClient());
        mWebView.setWebViewClient(new WebClient());
        // Every download request goes to FileDownloadListener instead of being ignored by the
        // WebView.
        mWebView.setDownloadListener(new FileDownloadListener());

        // Settings must be applied before loadUrl below so the first page loads with them.
        WebSettings mSettings = mWebView.getSettings();
        //啟用javascript
        mSettings.setJavaScriptEnabled(true);
        //设置缩放比例控制
        mSettings.setBuiltInZoomControls(true);
        mSettings.setSupportZoom(true);

        //将图片调整到合适的大小
        mSettings.setUseWideViewPort(true);
        mSettings.setDisplayZoomControls(false);//隐藏缩放控件
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setLoadWithOverviewMode(true);
        // 支持javascript 打开新窗口，设置可以自动打开窗口
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自适应屏幕
        mSettings.setLoadWithOverviewMode(true);

        //默认编码
        mSettings.setDefaultTextEncodingName("UTF-8");
        //设置不使用缓存，只从网络获取数据
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置布局
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //支持本地缓存
        mSettings.setDomStorageEnabled(true);
        mSettings.setSavePassword(false);
        // Geolocation requests from pages reach GeoWebChromeClient, which asks for the runtime
        // location permission.
        mSettings.setGeolocationEnabled(true);
        // setMixedContentMode exists only on API 21 and later, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // load the url.
        if (url != null) {
            url = url.trim();
            String tempUrl = url.toLowerCase();

            if (!tempUrl.startsWith("http://") && !tempUrl.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        // Loads through the overridable loadUrl hook with no extra headers.
        loadUrl(mWebView, url, null);

        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        // Applies only to API 18 and below.
        if (Build.VERSION.SDK_INT <= 18) {
            // To disable accessibility injector protects the WebView from being polluted.
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }

    }

    /**
     * Only the close button is handled. It always finishes the activity, unlike onBackPressed,
     * which may step back through WebView history first.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
                finish();
                break;
        }
    }

    protected void setWebTitle(String title) {
        if (mTitleView != null) {
            if (isFixedTitle && mTitle != null && !mTitle.isEmpty()) {
                mTitleView.setText(mTitle);
            } else {
                if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(mUrl) && mUrl.contains(title)){
                    title = null;
                }
                mTitleView.setText(title != null && !title.isEmpty() ? title : mTitle == null ? "" : mTitle);
            }
        }
    }

    /**
     * Returns what is displayed, not the page's own title, and "" when no title view exists.
     */
    protected String getWebTitle() {
        return mTitleView != null ? mTitleView.getText().toString() : "";
    }

    /**
     * History of page URLs in load order. It is created on first use and holds no two equal
     * entries in a row.
     */
    private List<String> mUrlList;

    /**
     * Called from both onPageStarted and onPageFinished with the same URL, so the duplicate check
     * keeps one entry per page. For example, start A, finish A, start B gives [A, B]. Null or
     * empty URLs are ignored.
     */
    protected void addUrl(String url) {
        if (url == null || url.isEmpty()) return;
        if (mUrlList == null) mUrlList = new ArrayList<>();
        if (mUrlList.isEmpty() || !url.equals(mUrlList.get(mUrlList.size() - 1)))
            mUrlList.add(url);
    }

    /**
     * Returns the second-to-last history entry: [A, B] gives A. With fewer than two entries it
     * returns null, which callers must handle.
     */
    protected String getPreviousUrl() {
        String previousUrl = null;
        if (mUrlList != null && mUrlList.size() > 1) {
            previousUrl = mUrlList.get(mUrlList.size() - 2);
        }
        return previousUrl;
    }

    @Override
    protected void onResume() {
        // resumeTimers and pauseTimers act on the JavaScript timers of all WebViews in the
        // process, not just this one.
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Unregisters the completion receiver before the WebView is torn down. The receiver exists
     * only if a download was queued through openDownload.
     */
    @Override
    protected void onDestroy() {
        unregisterDownloadCompleteReceiver();
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Declared as FileWebChromeClient so that its onActivityResult is reachable. initWeb assigns a
     * chromeClient instance here.
     */
    private FileWebChromeClient mWebChromeClient;

    /**
     * Forwards every result. The chrome client reacts only to its own request code, 22.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mWebChromeClient != null) {
            mWebChromeClient.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * 重写返回键，如果webView可以回退，则回退
     */
    @Override
    public void onBackPressed() {
        // With hasBack false, back closes the activity even when the WebView has history to go
        // back to.
        if (hasBack && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the two-argument WebView call only when headers are given. Both the initial load and
     * overridden navigations pass through here.
     */
    protected void loadUrl(WebView webView, String url, Map<String, String> headers) {
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }


    /**
     * 可以通过该方法捕获拨打电话,打开支付链接,百度地图等点击事件 进行相应操作,然后 return true ;
     *
     * @param url url链接
     * @return true 可以拨打电话,打开支付链接,百度地图等点击事件
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links open the dialer with the number filled in, and the WebView does not load
        // them.
        if (url != null && url.startsWith("tel:")) {
            // 直接拨打电话
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } else {
            // Navigation links carry the destination in the lat, lon and destinationName query
            // parameters, and the start point is the saved location. A missing query, missing
            // value or unparsable number returns true without doing anything, so the link is
            // swallowed. "?lat=30.5&lon=114.3" yields the end point (30.5, 114.3).
            if (url != null && !"".equals(url) && url.contains("http://nav.citypark.example")) {
                UrlEntity baiduUrl = parse(url);
                Map<String, String> params = baiduUrl.params;
                if (params == null) return true;
                String endLatitude = params.get("lat");
                String endLongitude = params.get("lon");
                String destinationName = params.get("destinationName");
                // Index 0 is read as latitude and index 1 as longitude; an array shorter than two
                // ends the handling.
                String[] latlon = SettingPreferences.getInstance().getLocInfo();
                if (latlon == null || latlon.length < 2) return true;
                String startLatitude = latlon[0];
                String startLongitude = latlon[1];
                if (startLatitude == null || startLongitude == null
                        || endLatitude == null || endLongitude == null) return true;
                LatLng startPnt;
                LatLng endPnt;
                try {
                    startPnt = new LatLng(Double.parseDouble(startLatitude), Double.parseDouble(startLongitude));
                    endPnt = new LatLng(Double.parseDouble(endLatitude), Double.parseDouble(endLongitude));
                } catch (NumberFormatException e) {
                    return true;
                }
                String startName = "从这里开始";
                MapUtil.openNavigation(startPnt, endPnt, startName, destinationName, WebViewActivity.this);
                return true;
            }

            boolean isValid = true;
            if (url != null && url.contains("://")) {
                String scheme = url.substring(0, url.indexOf("://"));
                if (!scheme.isEmpty()
                        && scheme.matches("^[A-Za-z0-9]+$")
                        && !"http".equals(scheme.toLowerCase())
                        && !"https".equals(scheme.toLowerCase()))
                    isValid = false;
            }

            if (url != null) {
                String urlCase = url.toLowerCase().trim();
                if (isValid) {
                    // Payment pages are loaded with a Referer header taken from their decoded
                    // redirect_url parameter, falling back to the previous history URL. If neither
                    // is available, the page is not loaded at all.
                    if (urlCase.startsWith("https://wx.tenpay.com")) {
                        String redirect_url = StringsUtil.getUrlParam(url, "redirect_url");
                        redirect_url = StringsUtil.getDecodedStr(redirect_url);
                        if (redirect_url == null || redirect_url.isEmpty()) {
                            redirect_url = getPreviousUrl();
                        }
                        if (redirect_url != null && !redirect_url.isEmpty()) {
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Referer", redirect_url);
                            loadUrl(view, url, headers);
                        }
                    } else {
                        // Loading here instead of returning false means every page goes through
                        // the loadUrl hook.
                        loadUrl(view, url, null);
                    }
                } else {
                    // Only these payment schemes are sent to an external app through a VIEW
                    // intent. If no app handles them, the exception is printed and the link is
                    // still consumed. Other invalid schemes fall through and nothing is loaded.
                    if (urlCase.startsWith("weixin://wap/pay?prepayid")                    //微信支付
                            || urlCase.startsWith("alipays://platformapi/startapp")         //支付宝支付
                            || urlCase.startsWith("alipayhk://platformapi/startapp")) {     //香港支付宝支付
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(url);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            }
        }
        // Every path returns true, so the WebView never loads a URL itself; navigation happens
        // only through the loadUrl calls above.
        return true;
    }

    /**
     * Result of parse: baseUrl is the part before the first "?", and params stays null when there
     * is no query.
     */
    public class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }

    /**
     * 字符串分割
     */
    public UrlEntity parse(String targetUrl) {
        // A null or blank input returns an entity with both fields null.
        UrlEntity entity = new UrlEntity();
        if (targetUrl == null) return entity;
        String trimUrl = targetUrl.trim();
        if (trimUrl.equals("")) return entity;

        // Only the text between the first and second "?" is parsed. "a?" splits to just ["a"], so
        // it returns with params null.
        String[] temp = trimUrl.split("\\?");
        entity.baseUrl = temp[0];
        if (temp.length == 1) return entity;

        //分割参数
        String[] trippleTemp = temp[1].split("&");
        entity.params = new HashMap<>();
        for (String s : trippleTemp) {
            String[] kv = s.split("=");
            if (kv.length == 0) continue;
            entity.params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return entity;
    }

    class WebClient extends WebViewClient {
        private AlertDialog mSSLAlertDialog;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Sends all navigation decisions to the activity's overridable method.
            return WebViewActivity.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        /**
         * Load errors are not handled; the activity shows nothing for them.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if ("jingzhou".equals("zhenjiang")) {
                handler.proceed();
                return;
            }
            // The dialog is built on the first certificate error and then reused, and it is shown
            // only if not already visible. The positive button lets the load continue and the
            // negative button cancels it.
            if (handler != null) {
                if (mSSLAlertDialog == null) {
                    mSSLAlertDialog = new AlertDialog.Builder(WebViewActivity.this)
                            .setMessage("当前网站证书不可信，可能是服务器没有配置有效的证书链，是否继续访问？")
                            .setPositiveButton("继续访问", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.proceed();
                                    agree = "agree";
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    agree = "notagree";
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            }).create();
                }
                if (!mSSLAlertDialog.isShowing()) {//避免一直弹出对话框
                    mSSLAlertDialog.show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Logging runs only in debug builds.
            if (BuildConfig.DEBUG) if (!TextUtils.isEmpty(url)) Log.d("Web-Started", url);
            // The title read at page start may still be the previous page's. onReceivedTitle and
            // onPageFinished correct it later.
            setWebTitle(view.getTitle());
            addUrl(url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs the overridable hook before the framework callback and the title and history
            // updates.
            WebViewActivity.this.onPageFinished(view, url);
            super.onPageFinished(view, url);
            if (BuildConfig.DEBUG) if (!TextUtils.isEmpty(url)) Log.d("Web-Finished", url);

            setWebTitle(view.getTitle());
            addUrl(url);

            // Hides the bar when loading ends, even if progress never reached the hiding
            // threshold.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

        }
    }

    protected void onPageFinished(WebView view, String url) {
    }

    /**
     * The concrete chrome client: progress and title handling on top of file upload and
     * geolocation support.
     */
    class chromeClient extends FileWebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress below 90 shows the bar and sets its value; 90 or more hides it. A load at
            // 45 shows 45, and a jump to 95 hides the bar before loading finishes.
            if (mProgressBar != null) {
                if (newProgress < 90) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                } else {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Routes the page title through setWebTitle, so the fixed-title and URL-match rules
            // still apply.
            setWebTitle(title);
        }
    }

    /**
     * Supports two upload callback styles: a single Uri for openFileChooser and a Uri array for
     * onShowFileChooser. At most one of each is pending, and onActivityResult answers the array
     * callback first.
     */
    private class FileWebChromeClient extends GeoWebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            mUploadMessage = uploadFile;
            toChooser(capture != null && capture.toLowerCase().contains("camera"), new String[]{acceptType});// 拍照|打开手机内存
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Answers any pending callback with null, so a new request never overwrites one that
            // was left unanswered.
            clearValueCallback();
            try {
                mUploadMessageApi21 = filePathCallback;
                // Returning true means this client now owns the callback. If no chooser activity
                // exists, the callback is dropped and false is returned.
                toChooser(fileChooserParams.isCaptureEnabled(), fileChooserParams.getAcceptTypes());// 拍照|打开手机内存
                return true;
            } catch (ActivityNotFoundException e) {
                mUploadMessageApi21 = null;
                return false;
            }
        }

        private ValueCallback<Uri> mUploadMessage;
        /**
         * Request code matched in onActivityResult to recognise this chooser's result.
         */
        private static final int FILE_CHOOSER_REQUEST_CODE = 22;
        private ValueCallback<Uri[]> mUploadMessageApi21;

        /**
         * Target file for a camera capture. It is used as the result when the returned intent has
         * no data, and it is not reset between requests.
         */
        private Uri mCaptureUri;

        private void clearValueCallback() {

            if (mUploadMessageApi21 != null) {
                mUploadMessageApi21.onReceiveValue(null);
                mUploadMessageApi21 = null;
            }

            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        private void toChooser(boolean capture, String[] acceptTypes) {
            // When requestPermissions returns false, pending callbacks are answered with null and
            // no chooser opens, so the page has to ask again.
            if (capture && !getPermissionManager().requestPermissions(new String[]{Manifest.permission.CAMERA})) {
                clearValueCallback();
                return;
            }

            Intent i;
            if (arrayContains(acceptTypes, "image")) {
                i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                i = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            }

            if (!arrayContains(acceptTypes, "/")) i.setType("*/*");
            i = Intent.createChooser(i, "请选择");
            if (capture) {
                // The photo goes to the public Pictures directory as "IMG_yyyyMMdd_hhmmss.jpg",
                // with a 12-hour clock. The camera is offered as an extra entry in the chooser.
                String mPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                String name = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                mCaptureUri = Uri.fromFile(new File(mPath + name));
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
                i.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{cameraIntent});
            }

            // The result comes back through the activity's onActivityResult, which forwards it
            // here.
            startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
        }

        /**
         * Substring match that tolerates null arrays, strings and items. "image/png" contains
         * "image" and "/".
         */
        private boolean arrayContains(String[] strings, String string) {
            if (strings != null && string != null) {
                for (String item : strings) {
                    if (item != null && item.contains(string)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            // Each callback is cleared after being answered, so a result is delivered at most
            // once.
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (mUploadMessageApi21 != null) {
                    handleResultApi21(mUploadMessageApi21, resultCode, intent, mCaptureUri);
                    mUploadMessageApi21 = null;
                } else if (mUploadMessage != null) {
                    handleResult(mUploadMessage, resultCode, intent, mCaptureUri);
                    mUploadMessage = null;
                }
            }
        }

        /**
         * Uses the intent's data, or else the capture Uri, whatever the result code. Only when
         * both are null does it use parseResult.
         */
        private void handleResultApi21(ValueCallback<Uri[]> valueCallback, int resultCode, Intent intent, Uri extraUri) {
            if (valueCallback != null) {
                Uri data = null;
                if (intent == null || (data = intent.getData()) == null) {
                    data = extraUri;
                }
                if (data != null) {
                    Uri[] results = {data};
                    valueCallback.onReceiveValue(results);
                } else {
                    valueCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
                }
            }
        }

        private void handleResult(ValueCallback<Uri> valueCallback, int resultCode, Intent intent, Uri extraUri) {
            // On success, a non-null intent supplies its data, which may be null; the capture Uri
            // is used only when the intent itself is null. Any other result code sends null.
            if (resultCode == RESULT_OK) {
                Uri result = intent != null ? intent.getData() : extraUri;
                valueCallback.onReceiveValue(result);
            } else {
                valueCallback.onReceiveValue(null);
            }
        }
    }

    private class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Every download request is passed to an external browser.
            openBrowser(url);
        }

        /**
         * Opens the URL in an app that accepts browsable VIEW intents. Failures, such as having no
         * handler, are only printed.
         */
        private void openBrowser(String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Queues the file with the system download manager for Wi-Fi only and shows a toast. If
         * the service is missing or any step throws, it falls back to openBrowser.
         */
        private void openDownload(String url, String contentDisposition, String mimetype) {
            boolean download = false;
            try {
                //通过系统下载器进行文件下载
                DownloadManager mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                if (mDownloadManager != null) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        request.setAllowedOverMetered(true);
                    }
                    request.setVisibleInDownloadsUi(false); //显示或隐藏系统“下载内容”列表
                    request.setAllowedOverRoaming(true); //允许漫游状态下载

                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);  //仅WIFI网络时可下载

                    String fileName = URLUtils.getFileName(url, contentDisposition);
                    String mimeType = URLUtils.getMimeTypeFromFileName(fileName);
                    if (mimeType == null || mimeType.isEmpty()) {
                        fileName = URLUtils.guessFileNameFromMimeType(fileName, mimetype);
                    } else {
                        request.setMimeType(mimeType);
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);  //文件名称
                    // The receiver is registered before enqueue so a fast completion is not
                    // missed, and it is created at most once per activity.
                    registerDownloadCompleteReceiver();
                    mDownloadManager.enqueue(request);

                    download = true;
                }
            } catch (Exception e) {
            }
            if (!download) {
                openBrowser(url);
            } else {
                showMsg("正在下载文件");
            }
        }
    }

    /**
     * Turns a download-complete broadcast into a local File and MIME type for its listener. The
     * listener is called only when the file resolves and exists.
     */
    private static class DownloadCompleteReceiver extends BroadcastReceiver {
        private OnDownloadCompleteListener mOnDownloadCompleteListener;

        public interface OnDownloadCompleteListener {
            void onDownloadComplete(Context context, File file, String mimetype);
        }

        public void registerReceiver(Context context, OnDownloadCompleteListener listener) {
            // The listener is set before registering so that no broadcast arrives without one.
            mOnDownloadCompleteListener = listener;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter); //注册监听函数
        }

        public void unregisterReceiver(Context context) {
            // The listener is cleared first, so a broadcast already in flight is ignored.
            mOnDownloadCompleteListener = null;
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                if (mOnDownloadCompleteListener != null) {
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    if (downloadManager != null) {
                        Uri uri = null;
                        File file = null;
                        String mimetype = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        if (TextUtils.isEmpty(mimetype)) mimetype = "*/*";
                        uri = downloadManager.getUriForDownloadedFile(downloadId);
                        if (uri != null) {
                            try {
                                file = uriToFile(context, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (file != null && file.exists()) {
                                mOnDownloadCompleteListener.onDownloadComplete(context, file, mimetype);
                            }
                        }
                    }
                }
            }
        }

        /**
         * file and schemeless URIs use their path directly. content URIs are queried for the DATA
         * column of the first row. Other schemes, an empty cursor or a missing column give null.
         */
        private File uriToFile(Context context, Uri uri) {
            String filePath = null;
            File file = null;
            if (uri == null) return file;
            String scheme = uri.getScheme();
            if (scheme == null) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri,
                        null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            filePath = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
            if (filePath != null) {
                file = new File(filePath);
            }
            return file;
        }
    }

    public static class URLUtils {
        /**
         * Extracts the file name from a content-disposition header
         */
        private static String parseContentDisposition(String contentDisposition) {
            try {
                // Matches only the "attachment; filename=..." form, with or without quotes,
                // anchored at the end. Group 1 captures an optional opening quote, and \1 requires
                // the same closing quote. For example, 'attachment; filename="a b.pdf"' gives "a
                // b.pdf", while "inline; filename=x" gives null.
                Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
                if (m.find()) {
                    return m.group(2);
                }
            } catch (IllegalStateException ex) {
                // This function is defined as returning null when it can't parse the header
            }
            return null;
        }

        /* Regex used to parse content-disposition headers */
        private static final Pattern CONTENT_DISPOSITION_PATTERN =
                Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$", Pattern.CASE_INSENSITIVE);

        /**
         * Replaces the text after the last dot with the extension derived from the MIME type.
         * "report.tmp" with "application/pdf" gives "report.pdf", and an unknown non-text type
         * gives "report". fileName must be non-null.
         */
        public static String guessFileNameFromMimeType(String fileName, String mimeType) {
            String extension = getExtensionFormMimeType(mimeType);
            int i = fileName.lastIndexOf('.');
            if (i != -1) fileName = fileName.substring(0, i);
            return fileName + extension;
        }

        /**
         * A dot at index 0 or a trailing dot yields no extension, so ".bashrc" and "file." give
         * null. An empty type from the map is also turned into null.
         */
        public static String getMimeTypeFromFileName(String fileName) {
            String mimeType = null;
            if (fileName != null && !fileName.isEmpty()) {
                int i = fileName.lastIndexOf('.');
                if (i > 0) {
                    String extension = fileName.substring(i + 1);
                    if (!extension.isEmpty() && MimeTypeMap.getSingleton().hasExtension(extension)) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (mimeType != null && mimeType.isEmpty()) mimeType = null;
                    }
                }
            }
            return mimeType;
        }

        /**
         * Falls back only when the platform map has no extension for the type: "text/html" gives
         * ".html", other "text/" types give ".txt", and anything else, or a null type, gives "".
         */
        private static String getExtensionFormMimeType(String mimeType) {
            String extension = null;
            if (mimeType != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) extension = "." + extension;
            }
            if (extension == null) {
                if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("text/")) {
                    if (mimeType.equalsIgnoreCase("text/html")) {
                        extension = ".html";
                    } else {
                        extension = ".txt";
                    }
                } else {
                    extension = "";
                }
            }
            return extension;
        }

        /**
         * Never returns null or empty: it tries the Content-Disposition name, then the last URL
         * path segment, and finally "downloadfile".
         */
        private static String getFileName(String url, String contentDisposition) {
            String filename = null;

            // Let's check if there is just the name of the file in the content type
            if (contentDisposition != null && !contentDisposition.isEmpty()) {
                filename = parseContentDisposition(contentDisposition);
                if (filename != null) { // sometimes http://whatever/path/to/file.ext is returned
                    int a = filename.lastIndexOf('/') + 1;
                    if (a > 0) filename = filename.substring(a);
                }
            }

            // We go for 'dumb' method
            if (filename == null || filename.isEmpty()) {
                String decodedUrl = Uri.decode(url);
                if (decodedUrl != null && !decodedUrl.isEmpty()) {
                    int queryIndex = decodedUrl.indexOf('?');

                    // strip the query string
                    if (queryIndex > 0) decodedUrl = decodedUrl.substring(0, queryIndex);

                    // A URL ending in "/" yields no name, and the default is used.
                    if (!decodedUrl.endsWith("/")) { // if the url ends with a slash, there is no name to extract
                        int a = decodedUrl.lastIndexOf('/') + 1;
                        if (a > 0) filename = decodedUrl.substring(a);
                    }
                }
            }
            // If all the other approaches failed, use a default name
            if (filename == null || filename.isEmpty()) filename = "downloadfile";

            return filename;
        }
    }

    /**
     * Keeps the origin and callback from the latest prompt so the permission result can answer it
     * later under request code 123.
     */
    private class GeoWebChromeClient extends WebChromeClient implements PermissionManager.OnPermissionGrantListener {
        private String origin;
        private GeolocationPermissions.Callback callback;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            this.origin = origin;
            this.callback = callback;
            // Registers itself on every prompt, so a grant for code 123 reaches the stored
            // callback.
            getPermissionManager().addOnPermissionGrantListener(this);
            // When requestPermissions returns true, location is allowed at once. Otherwise the
            // answer waits for onPermissionGrant. The final false means the choice is not
            // remembered for later visits.
            if (getPermissionManager().requestPermissions(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public void onPermissionGrant(int requestCode) {
            if (requestCode == 123) {
                if (callback != null && origin != null) callback.invoke(origin, true, false);
            }
        }
    }

    private PermissionManager mPermissionManager;

    /**
     * Created on first use by upload or geolocation handling. Permission results are forwarded
     * only when it exists.
     */
    private PermissionManager getPermissionManager() {
        if (mPermissionManager == null) {
            mPermissionManager = new PermissionManager(this, null);
        }
        return mPermissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionManager != null) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * One receiver per activity. It is created and registered by the first queued download and
     * unregistered in onDestroy.
     */
    private DownloadCompleteReceiver mDownloadCompleteReceiver;

    private void registerDownloadCompleteReceiver() {
        if (mDownloadCompleteReceiver == null) {
            mDownloadCompleteReceiver = new DownloadCompleteReceiver();
            // On completion, the listener offers to open the file with a dialog.
            mDownloadCompleteReceiver.registerReceiver(this, new DownloadCompleteReceiver.OnDownloadCompleteListener() {
                @Override
                public void onDownloadComplete(Context context, File file, String mimetype) {
                    showDialog(context, file, mimetype);
                }

                private void showDialog(final Context context, final File file, final String mimeType) {
                    final String name = file.getName();
                    new AlertDialog.Builder(context)
                            .setTitle("下载完成")
                            .setMessage("文件“" + name + "”下载完成是否前往打开？")
                            .setPositiveButton("前往打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The URI comes from a FileProvider whose authority is the
                                        // package name plus ".provider". If no such provider
                                        // covers the file, the call throws and the catch shows the
                                        // message below.
                                        String authority = context.getPackageName() + ".provider";
                                        Uri uri = FileProvider.getUriForFile(context, authority, file);
                                        intent.setDataAndType(uri, mimeType);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // The read grant lets the receiving app open the content
                                        // URI.
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showMsg("找不到打开方式，请前往系统文件管理中打开！");
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                }
            });
        }
    }

    /**
     * Safe to call when nothing was registered. The field is not cleared afterwards.
     */
    private void unregisterDownloadCompleteReceiver() {
        if (mDownloadCompleteReceiver != null) {
            mDownloadCompleteReceiver.unregisterReceiver(this);
        }
    }
}
