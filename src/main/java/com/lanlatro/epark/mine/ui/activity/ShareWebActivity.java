/*
 * Runs a web page screen whose header share button opens a WeChat share dialog, with extra link
 * handling and analytics for some page types. The static to overloads all funnel into to2, which
 * packs the page and share values into an Intent. initData reads those values back after the base
 * class has run. initView shows the share button only when HomePresenter.getWecahtAppId() returns
 * a non-empty id. showShareDialog builds the dialog once, reuses it afterwards and fills it with
 * the stored share values on every tap.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.Serializable;

public class ShareWebActivity extends WebViewActivity implements ShareDialog.ShareCallback {

    /**
     * Keys for the extras that to2 writes and initData reads back; both sides must use the same
     * constant.
     */
    public static final String EXTRA_SHARE_TYPE = "share_type";
    public static final String EXTRA_SHARE_URL = "share_url";
    public static final String EXTRA_SHARE_PIC_URL = "share_pic_url";
    public static final String EXTRA_SHARE_TITLE = "share_title";
    public static final String EXTRA_SHARE_CONTENT = "share_content";

    /**
     * SHARE_TYPE_HOME changes link handling in shouldOverrideUrlLoading, SHARE_TYPE_INFORMATION
     * adds analytics events, and any other value keeps the base behavior.
     */
    public static final int SHARE_TYPE_DEFAULT = 0;
    public static final int SHARE_TYPE_HOME = 1;                    // 首页分享
    public static final int SHARE_TYPE_INFORMATION = 2;            // 停车资讯分享

    protected int mShareType;
    protected String mShareUrl;
    protected String mSharePicUrl;
    protected String mShareTitle;
    protected String mShareContent;
    /**
     * Null until the first successful showShareDialog call, then reused for every later tap.
     */
    protected ShareDialog mShareDialog;


    /**
     * Passes link as both the page URL and the share URL, with type SHARE_TYPE_DEFAULT and every
     * flag false.
     */
    public static void to(Context context, String link,String title, String pic_url, String share_title, String share_content, Serializable object) {
        to(context, link, title,link, pic_url, share_title, share_content, SHARE_TYPE_DEFAULT, false, false,false, object);
    }

    /**
     * Same as the first overload, but the caller chooses the share type.
     */
    public static void to(Context context, String link,String title, String pic_url, String share_title, String share_content, int share_type, Serializable object) {
        to(context, link, title,link, pic_url, share_title, share_content, share_type, false, false,false, object);
    }

    /**
     * Default share type, with the caller's back and close button flags.
     */
    public static void to(Context context, String link, String title, String pic_url, String share_title, String share_content, boolean hasBack, boolean hasClose, Serializable object) {
        to(context, link, title,link, pic_url, share_title, share_content, SHARE_TYPE_DEFAULT, hasBack, hasClose, false,object);
    }

    /**
     * The full overload; it hands every argument unchanged to to2.
     */
    public static void to(Context context, String url,String title, String share_url, String share_pic_url, String share_title, String share_content, int share_type, boolean hasBack, boolean hasClose,boolean isFixedTitle, Serializable object) {
        to2(context, url, title,share_url, share_pic_url, share_title, share_content, share_type, hasBack, hasClose,isFixedTitle,object);
    }

    /**
     * Takes Object so it can test for Serializable and Parcelable. Serializable is checked first,
     * so an object that is both goes in as Serializable, and any other object adds no extra.
     */
    private static void to2(Context context, String url,String title, String share_url, String share_pic_url, String share_title, String share_content, int share_type, boolean hasBack, boolean hasClose,boolean isFixedTitle, Object object) {
        // The target class is whatever Subclass.getClass returns for ShareWebActivity, not
        // necessarily this class.
        Intent intent = new Intent(context, Subclass.getClass(ShareWebActivity.class))
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra(EXTRA_SHARE_URL, share_url)
                .putExtra(EXTRA_SHARE_PIC_URL, share_pic_url)
                .putExtra(EXTRA_SHARE_TITLE, share_title)
                .putExtra(EXTRA_SHARE_CONTENT, share_content)
                .putExtra(EXTRA_SHARE_TYPE, share_type)
                .putExtra("hasBack", hasBack)
                .putExtra("hasClose", hasClose)
                .putExtra("isFixedTitle", isFixedTitle);

        if (object != null) {
            if (object instanceof Serializable) {
                intent.putExtra("object", (Serializable) object);
            } else if (object instanceof Parcelable) {
                intent.putExtra("object", (Parcelable) object);
            }
        }

        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing type extra falls back to SHARE_TYPE_DEFAULT.
        mShareType = getIntent().getIntExtra(EXTRA_SHARE_TYPE, SHARE_TYPE_DEFAULT);
        mShareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        // The share URL and the page URL fill in for each other. With no share URL, the page URL
        // is shared; with a share URL but a null mUrl, the share URL is also loaded. The short to
        // overloads pass the same link for both, so neither fallback applies to them.
        if (mShareUrl == null) {
            mShareUrl = mUrl;
        }else {
            if (mUrl == null){
                mUrl=mShareUrl;
            }
        }
        mSharePicUrl = getIntent().getStringExtra(EXTRA_SHARE_PIC_URL);
        mShareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
        mShareContent = getIntent().getStringExtra(EXTRA_SHARE_CONTENT);

        // Logged once per initData call, only for information pages.
        if(mShareType == SHARE_TYPE_INFORMATION){
            UMAnalyzer.onEvent(mContext, "info_detail");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Skipped when the current layout has no share button.
        View shareView = findViewById(R.id.head_right_share_black);
        if (shareView != null) {
            String wechatAppId = HomePresenter.getWecahtAppId();
            // INVISIBLE hides the button but keeps its space in the header. showShareDialog
            // applies the same empty-id test.
            if (wechatAppId == null || wechatAppId.isEmpty()) {
                shareView.setVisibility(View.INVISIBLE);
            } else {
                shareView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives clicks from the share button through the view binding.
     */
    public void onShareClick(View v) {
        switch (v.getId()) {
            case R.id.head_right_share_black:
                showShareDialog();
                break;
        }
    }

    public void showShareDialog() {
        // If the app id is missing, no dialog is stored, so the next tap tries again.
        if (mShareDialog == null) {
            String wechatAppId = HomePresenter.getWecahtAppId();
            if (wechatAppId == null || wechatAppId.isEmpty()) return;
            mShareDialog = new ShareDialog(this, wechatAppId, this);
            // Channel 0 logs a chat share and channel 1 a moment share, only for information
            // pages; other channels log nothing.
            mShareDialog.setOnShareChannelListener(new ShareDialog.OnShareChannelListener() {
                @Override
                public void onShareChannel(int channel) {
                    if(mShareType == SHARE_TYPE_INFORMATION){
                        if(channel == 0){
                            UMAnalyzer.onEvent(mContext, "info_sharetowechat");
                        }else if(channel == 1){
                            UMAnalyzer.onEvent(mContext, "info_sharetomoment");
                        }
                    }
                }
            });
        }
        // Dismissing first lets a repeated tap show the dialog again with the current values.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            // Falls back to getWebTitle() when the share title is null or empty.
            mShareDialog.show(mShareUrl, mSharePicUrl, mShareTitle != null && !mShareTitle.isEmpty() ? mShareTitle : getWebTitle(), mShareContent);

            // Counted on every display, not only the first one.
            if(mShareType == SHARE_TYPE_INFORMATION){
                UMAnalyzer.onEvent(mContext, "info_share");
            }
        }
    }

    @Override
    public boolean onShareResult(SendMessageToWX.Req req, String flag) {
        return false;
    }

    @Override
    protected void initWeb(WebView wv_web, String urlStr) {
        super.initWeb(wv_web, urlStr);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView wv_web, String url) {
        Intent intent;
        if (mShareType == SHARE_TYPE_HOME) {
            if (!url.contains(mUrl)) {
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        showMsg("未检测到浏览器，请安装后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return true;
            }
        } else {
            return super.shouldOverrideUrlLoading(wv_web, url);
        }
    }

}
