/*
 * Web page screen built on WebViewActivity. It reads the URL, title, button flags and a DemoInfo
 * from the intent and loads the page in its WebView. to2 starts it only for a non-empty URL.
 * initData copies the extras into the inherited fields, and initView shows the close button when
 * asked, makes the title bar act as back, then calls initWeb. initWeb configures the WebView, adds
 * a scheme when missing and appends the DemoInfo's imgType as a query parameter. ZJWebClient
 * decides which followed links the WebView loads itself and passes each started page's title and
 * URL to the activity.
 */
package com.lanlatro.epark.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.DemoInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.HashMap;
import java.util.Map;

public class ZJWebViewActivity extends WebViewActivity {

    WebView mWebView;
    private DemoInfo serializable;

    /**
     * An empty or null url starts nothing and gives the caller no signal.
     */
    public static void to2(Context context, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle, DemoInfo object) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, ZJWebViewActivity.class).putExtra("url", url).putExtra("title", title).putExtra("hasBack", hasBack)
                    .putExtra("hasClose", hasClose).putExtra("isFixedTitle", isFixedTitle).putExtra("object", object);
            context.startActivity(intent);
        }
    }
    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        hasBack = getIntent().getBooleanExtra("hasBack", false);
        hasClose = getIntent().getBooleanExtra("hasClose", false);
        isFixedTitle = getIntent().getBooleanExtra("isFixedTitle", false);
        // The cast throws ClassCastException if the extra holds another Serializable type; an
        // absent extra gives null.
        serializable = (DemoInfo) getIntent().getSerializableExtra("object");
    }

    @Override
    public void initView() {
        // The close button is only ever made visible here, so when hasClose is false its layout
        // default applies.
        if (hasClose) {
            View closeBtn = findViewById(R.id.close_btn);
            if (closeBtn != null) closeBtn.setVisibility(View.VISIBLE);
        }
        // Clicking the title goes through onBackPressed, so it follows the activity's normal back
        // handling.
        AppUiUtil.initTitleLayout(mTitle != null ? mTitle : "", this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initWeb(mWebView, mUrl);
    }

    @Override
    protected void initWeb(WebView webView, String url) {
        // Clearing the cache here, together with LOAD_NO_CACHE below, makes each load come from
        // the network rather than from stored copies.
        webView.clearCache(true);
        webView.setWebViewClient(new ZJWebClient());
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setGeolocationEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Trim whitespace and add a scheme if missing
        if (url != null) {
            url = url.trim();
            String tempUrl = url.toLowerCase();
            if (!tempUrl.startsWith("http://") && !tempUrl.startsWith("https://")) {
                url = "http://" + url;
            }
        }

        String newUrl = url;
        if (serializable.getImgType() != null && !serializable.getImgType().isEmpty()) {
            newUrl = url + "?imgType=" + serializable.getImgType();
        }
        loadUrl(webView, newUrl, null);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        if (android.os.Build.VERSION.SDK_INT <= 18) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Inner, non-static class so it can read the activity's serializable field and call
     * setWebTitle and addUrl.
     */
    public class ZJWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only http and https schemes are treated as valid
            boolean isValid = true;
            if (url != null && url.contains("://")) {
                String scheme = url.substring(0, url.indexOf("://"));
                if (!scheme.isEmpty() && scheme.matches("^[A-Za-z0-9]+$")) {
                    if (!"http".equals(scheme.toLowerCase()) && !"https".equals(scheme.toLowerCase())) {
                        isValid = false;
                    }
                }
            }
            if (url != null) {
                String urlCase = url.toLowerCase().trim();
                if (isValid) {
                    // Returning false lets the WebView load a valid URL itself. The only exception
                    // is a URL starting with one fixed prefix, which is loaded again below with an
                    // imgType request header.
                    if (!urlCase.startsWith("http://192.168.0.116:8080/test")) {
                        return false;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    if (serializable.getImgType() != null && !serializable.getImgType().isEmpty()) {
                        map.put("imgType", serializable.getImgType());
                    }
                    // The map is sent as extra HTTP headers for this one request; it is empty when
                    // imgType is null or empty.
                    view.loadUrl(url, map);
                }
            }
            // Returning true cancels the WebView's own navigation. So URLs with an invalid scheme
            // are dropped, a null URL is dropped, and the prefixed URL is loaded only by the
            // explicit call above.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (BuildConfig.DEBUG && !TextUtils.isEmpty(url)) Log.d("Web-Started", url);
            setWebTitle(view.getTitle());
            addUrl(url);
        }
    }

}
