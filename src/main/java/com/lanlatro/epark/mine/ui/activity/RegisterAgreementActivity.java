/*
 * Shows a web page in a WebView under a title bar. The title and URL come from the intent extras
 * "title" and "url", and a null or empty URL is replaced with a fixed address.
 * AppUiUtil.setUrlWithServer receives the WebView and URL and returns its settings, which are then
 * adjusted. Link clicks load in the same view and downloads go to the system as ACTION_VIEW
 * intents. Any SSL error cancels the load. The progress bar follows progress below 90 and is
 * hidden at 90 or above, or when the page finishes.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/*********************************
 * 功能描述：注册响应协议
 ***************************************/
@Deprecated
public class RegisterAgreementActivity extends BasisActivity{
    ProgressBar mPbAgreeMent;
    WebView mWvAgreeMent;

    /** 加载网页的网址，属于输入加载*/
    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.activity_office_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The title text and back button are looked up directly with findViewById; they are not
        // among the fields set by the binding class.
        TextView tvtitle=(TextView) findViewById(R.id.head_title);

        String titleStr=getIntent().getStringExtra("title");
        tvtitle.setText(titleStr);
        View v = findViewById(R.id.back_btn);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        url=getIntent().getStringExtra("url");
        if(url==null||"".equals(url)){
            url="www.baidu.com";
        }

        WebSettings bs = AppUiUtil.setUrlWithServer(mWvAgreeMent,url);
        bs.setTextSize(WebSettings.TextSize.NORMAL); //文字大小
        mWvAgreeMent.setWebChromeClient(new chromeClient());
        mWvAgreeMent.setWebViewClient(new AgreeWebClient());
        // A download hands the URL to the system as ACTION_VIEW, leaving it to whatever app
        // handles that URL. startActivity throws ActivityNotFoundException if no app does.
        mWvAgreeMent.setDownloadListener(new DownloadListener() { //配置下载
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    class  AgreeWebClient extends  WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Cancelling means a page with any certificate error does not load, and nothing tells
            // the user why.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //网页加载成功,隐藏加载进度
            if(mPbAgreeMent!=null){
                mPbAgreeMent.setVisibility(View.GONE);
            }
        }
    }



    class chromeClient extends  WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(mPbAgreeMent!=null){
                // Below 90 the bar is shown and set, so a progress of 45 draws it at 45. At 90 or
                // more it is hidden, so the last part of the load shows no bar.
                if(newProgress<90){
                    if(mPbAgreeMent.getVisibility()== View.GONE){
                        mPbAgreeMent.setVisibility(View.VISIBLE);
                    }
                    mPbAgreeMent.setProgress(newProgress);
                }else{
                    if(mPbAgreeMent.getVisibility()== View.VISIBLE){
                        mPbAgreeMent.setVisibility(View.GONE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
