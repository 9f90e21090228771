/*
 * Static helpers that act on the views and activities passed in; none keep state between calls.
 * Many tolerate null views and return without effect, and the sizing helpers write layout params
 * in px, so they must run after the views exist. showDialog and downloadApk form one path: the
 * dialog's confirm button queues a system download of the package and, for a forced update, closes
 * the activity.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 界面工具：标题栏、控件尺寸与显示、键盘、升级对话框等
 */
public class AppUiUtil {

    /**
     * 标题栏（布局中的head_title和back_btn）：显示返回键
     */
    public static void initTitleLayout(String title, Activity activity, View.OnClickListener listener) {
        // Delegates with the back button shown.
        initTitleLayout(title, activity, true, listener);
    }

    public static void initTitleLayout(int titleRes, Activity activity, View.OnClickListener listener) {
        initTitleLayout(activity.getString(titleRes), activity, true, listener);
    }

    /**
     * 设置标题；showBack为false时隐藏返回键。返回键点击交给listener，listener为null时关闭界面
     */
    public static void initTitleLayout(String title, final Activity activity, boolean showBack, View.OnClickListener listener) {
        // The title and back button are looked up by id in the activity's layout; a layout lacking
        // either is left alone for that part.
        if (activity == null) return;
        TextView titleView = (TextView) activity.findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View backBtn = activity.findViewById(R.id.back_btn);
        if (backBtn != null) {
            backBtn.setVisibility(showBack ? View.VISIBLE : View.GONE);
            if (listener != null) {
                backBtn.setOnClickListener(listener);
            } else {
                // The default action finishes the activity.
                backBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * 按钮可用状态（背景由按钮的状态选择器决定）
     */
    public static void setBtnEnableBg(View btn, boolean enable) {
        if (btn != null) {
            btn.setEnabled(enable);
        }
    }

    /**
     * 文本为空时隐藏控件，否则显示文本
     */
    public static void setTextOrGone(TextView textView, String text) {
        if (textView == null) return;
        // Null and empty text both hide the view; a hidden view keeps its previous text, which
        // only a later non-empty value replaces.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 列表在ScrollView中时按全部行设置高度，addHeight为另加的高度（px）
     */
    public static void setListViewHeight(ListView listView, int addHeight) {
        if (listView == null || listView.getAdapter() == null) return;
        // Uses every row of the adapter.
        setListViewHeight(listView, listView.getAdapter().getCount(), addHeight);
    }

    /**
     * 按前count行设置列表高度，addHeight为另加的高度（px）
     */
    public static void setListViewHeight(ListView listView, int count, int addHeight) {
        if (listView == null) return;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        // count is capped at the adapter's size, so a larger value measures all rows.
        count = Math.min(count, adapter.getCount());
        // Rows are measured against the list's width, or the screen width when the list has not
        // been laid out and reports 0.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth()
                : listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int total = 0;
        for (int i = 0; i < count; i++) {
            // Each row is built anew without a recycled view and measured with unbounded height to
            // get its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        if (count > 1) {
            // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 304 px
            // before addHeight.
            total += listView.getDividerHeight() * (count - 1);
        }
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        // A list without layout params is left unchanged.
        if (lp == null) return;
        lp.height = total + addHeight;
        listView.setLayoutParams(lp);
    }

    /**
     * 控件宽度设为屏幕宽度的ratio倍
     */
    public static void setViewsWith(Context context, double ratio, View view) {
        if (view == null) return;
        // Example: a 1080 px wide screen and ratio 0.8 give 864 px; fractions are truncated.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * ratio);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view without layout params gets new ones with wrap_content height.
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        view.setLayoutParams(lp);
    }

    /**
     * visible为true时显示各控件，否则隐藏（GONE）
     */
    public static void setViewsVisible(ViewHolder holder, int[] viewIds, boolean visible) {
        for (int id : viewIds) {
            View view = holder.getView(id);
            if (view != null) {
                // Ids not found in the holder are skipped.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 计时的显示：state大于0为计时中，显示时间；停车中（isPark）时显示"共"字
     */
    public static void showClockTime(int state, TextView timeTx, TextView getTx, boolean isPark) {
        if (timeTx != null) {
            // The time view becomes INVISIBLE and keeps its space, while the other label becomes
            // GONE and takes none.
            timeTx.setVisibility(state > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (getTx != null) {
            getTx.setVisibility(state > 0 && isPark ? View.VISIBLE : View.GONE);
        }
    }

    public static void stopAnimDrawable(AnimationDrawable drawable) {
        if (drawable != null && drawable.isRunning()) {
            drawable.stop();
        }
    }

    /**
     * 颜色按fraction（0~1）取透明度，例如1为原色，0.7为70%的不透明度
     */
    public static int evaluate(float fraction, int color) {
        // The fraction is clamped to 0..1 and scales the colour's own alpha: an opaque colour at
        // 0.7 gives 255 * 0.7 = 178.5, rounded to 179.
        fraction = Math.max(0f, Math.min(1f, fraction));
        int alpha = Math.round(Color.alpha(color) * fraction);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * 矢量图设为控件背景
     */
    public static void setVectorBg(Context context, View view, int drawableRes, Resources.Theme theme) {
        if (view == null) return;
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableRes, theme);
        // When the vector cannot be created, the resource is set as an ordinary background.
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackgroundResource(drawableRes);
        }
    }

    /**
     * 网页：开启脚本和本地存储并加载url，返回其设置供调用者继续调整
     */
    public static WebSettings setUrlWithServer(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // An empty url applies the settings without loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return settings;
    }

    /**
     * 打开本应用的系统设置详情页（授权等）
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri names this app so the settings screen opens on its page; NEW_TASK lets a
        // non-activity context start it.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view's token still identifies the window whose keyboard
        // is hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 升级对话框：有新版本（existupdate为1）时提示，确认后由系统下载安装包；强制升级（flag为1）时不能取消
     */
    public static void showDialog(final ResAppUpdate res, final Activity activity) {
        // No dialog is shown for a finishing activity or when existupdate is anything but 1.
        if (res == null || activity == null || activity.isFinishing() || res.existupdate != 1) return;
        final boolean force = res.flag == 1;
        // The version message serves as the title, with a fixed text when it is empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(res.version_msg) ? "发现新版本" : res.version_msg)
                .setMessage(res.version_msg_content)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk(activity, res);
                        // A forced update closes the activity after downloadApk returns, whether
                        // or not a download was queued.
                        if (force) {
                            activity.finish();
                        }
                    }
                });
        if (!force) {
            // Only an optional update gets a second button; with a null listener it just closes
            // the dialog.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private static void downloadApk(Context context, ResAppUpdate res) {
        if (TextUtils.isEmpty(res.download_url)) {
            TagUtil.showToast(context, "下载地址无效");
            return;
        }
        // The service is taken from the application context; when none is returned the update does
        // nothing further.
        DownloadManager dm = (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) return;
        String appName = context.getString(R.string.app_name);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(res.download_url));
        request.setTitle(appName);
        // An empty appcode leaves the notification description blank.
        request.setDescription(TextUtils.isEmpty(res.appcode) ? "" : res.appcode);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved as the app name plus .apk in the app's own external Downloads directory, with a
        // notification that stays after completion.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        dm.enqueue(request);
        TagUtil.showToast(context, "正在后台下载新版本");
    }
}
