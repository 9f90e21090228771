/*
 * A banner that inflates include_netstate into itself. Tapping anywhere on it opens the system
 * Wi-Fi settings. Every constructor calls initView, so the click handler is in place whether the
 * view is built in code or from a layout file. The include overloads add the banner to a parent as
 * full width and wrapped height and then hide it. Callers then switch it on and off with show and
 * hide.
 */
package com.lanlatro.epark.view;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class NetShowRelativeLayout extends RelativeLayout {
    private void initView(final Context context) {
        inflate(context, R.layout.include_netstate, this);
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                // The SDK level is read from its string form and parsed to an int. Above level 10
                // the standard Wi-Fi settings action is used. On level 10 or lower the settings
                // app's WirelessSettings screen is opened by its explicit component with the VIEW
                // action.
                String sdkVersion = Build.VERSION.SDK;
                if (Integer.valueOf(sdkVersion) > 10) {
                    intent = new Intent(
                            Settings.ACTION_WIFI_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName comp = new ComponentName(
                            "com.android.settings",
                            "com.android.settings.WirelessSettings");
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                }
                // The context passed in when the view was built is used, so the settings screen
                // starts from that context.
                context.startActivity(intent);

            }
        });

    }

    // 这个方法用在java代码中在程序中创建
    public NetShowRelativeLayout(Context context) {
        super(context);
        initView(context);
    }

    // 这个构造函数用在xml里面填充，当在一个view的构造方法中只有一个Context参数的时候，andriod系统就不能找到这个view了，所以报错了。
    public NetShowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetShowRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NetShowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public NetShowRelativeLayout include(RelativeLayout rootView) {
        // LayoutParams here is RelativeLayout.LayoutParams, inherited as a nested class of this
        // view.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        rootView.addView(this);
        // The banner is added as GONE, so it takes up no space until show is called.
        hide();
        return this;
    }

    /**
     * The same steps as the RelativeLayout overload, but using FrameLayout params to match the
     * parent type.
     */
    public NetShowRelativeLayout include(FrameLayout rootView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(lp);
        rootView.addView(this);
        hide();
        return this;
    }

    public NetShowRelativeLayout include(LinearLayout rootView) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_TOP);
        this.setLayoutParams(lp);
        rootView.addView(this);
        hide();
        return this;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

}
