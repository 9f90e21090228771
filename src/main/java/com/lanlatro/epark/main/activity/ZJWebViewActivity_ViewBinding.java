/*
 * Calls the parent binding before doing its own lookup. On unbind it clears its own field first
 * and then hands over to the parent's unbind.
 */
package com.lanlatro.epark.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity_ViewBinding;

/**
 * Binds the own web view field of ZJWebViewActivity on top of WebViewActivity_ViewBinding.
 */
public class ZJWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
    /**
     * This class keeps its own reference, and clearing it marks only this level as unbound.
     */
    private ZJWebViewActivity target;

    @UiThread
    public ZJWebViewActivity_ViewBinding(ZJWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZJWebViewActivity_ViewBinding(ZJWebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        ZJWebViewActivity target = this.target;
        // A second unbind throws here, before the parent's unbind can run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;

        super.unbind();
    }
}
