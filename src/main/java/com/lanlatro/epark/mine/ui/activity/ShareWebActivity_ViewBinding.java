/*
 * Connects the share button in the header to ShareWebActivity.onShareClick through a debouncing
 * click listener, on top of the bindings that WebViewActivity_ViewBinding sets up.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class ShareWebActivity_ViewBinding extends WebViewActivity_ViewBinding {
    private ShareWebActivity target;
    private View shareView;

    public ShareWebActivity_ViewBinding(ShareWebActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ShareWebActivity_ViewBinding(ShareWebActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no view with this id.
        View view = Utils.findRequiredView(source, R.id.head_right_share_black, "method 'onShareClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        shareView.setOnClickListener(null);
        shareView = null;

        super.unbind();
    }
}
