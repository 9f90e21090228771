/*
 * Fills the scan fragment's view fields from its inflated layout and routes three buttons to the
 * fragment's single onClick; unbind undoes both. The constructor keeps each clicked view in a
 * field of its own so that unbind can detach the listener from that same view. The fragment's
 * onClick receives the clicked view, which is how it tells the three buttons apart.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the scan preview and its frame; album, lamp and manual entry click through onClick.
 * The viewfinder is looked up in initView.
 */
public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    /**
     * Held only so that unbind can remove the listener from the view it was set on.
     */
    private View ivAlbumView;
    private View ivLampView;
    private View scanManualBtnView;

    @UiThread
    public ScanFragment_ViewBinding(final ScanFragment target, View source) {
        this.target = target;

        View view;
        target.mScanTipsLayout = Utils.findRequiredView(source, R.id.scan_tips_layout, "field 'mScanTipsLayout'");
        target.mScanManualLayout = Utils.findRequiredView(source, R.id.scan_manual_layout, "field 'mScanManualLayout'");
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        target.mScanCropLayout = Utils.findRequiredView(source, R.id.scan_crop_layout, "field 'mScanCropLayout'");
        target.mScanLineView = Utils.findRequiredView(source, R.id.scan_line, "field 'mScanLineView'");
        view = Utils.findRequiredView(source, R.id.iv_album, "method 'onClick'");
        ivAlbumView = view;
        // The debouncing listener ignores further clicks until the main thread runs again after
        // one is handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lamp, "method 'onClick'");
        ivLampView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_manual_btn, "method 'onClick'");
        scanManualBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanFragment target = this.target;
        // Unbinding twice throws; target is set to null just below, so this check catches the
        // second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScanTipsLayout = null;
        target.mScanManualLayout = null;
        target.mSurfaceView = null;
        target.mScanCropLayout = null;
        target.mScanLineView = null;

        // The anonymous listeners capture the fragment, so removing them stops these views from
        // keeping it alive.
        ivAlbumView.setOnClickListener(null);
        ivAlbumView = null;
        ivLampView.setOnClickListener(null);
        ivLampView = null;
        scanManualBtnView.setOnClickListener(null);
        scanManualBtnView = null;
    }
}
