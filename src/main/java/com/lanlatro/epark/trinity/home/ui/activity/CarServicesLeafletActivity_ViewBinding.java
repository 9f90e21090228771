/*
 * Binds the leaflet screen's progress view, image and button, and sends button clicks to
 * onViewClick through a debouncing listener. The button is found once with findRequiredView.
 * castView then checks it is a TextView for mButton, while the same view receives the listener.
 * unbind nulls the three fields and removes the listener; a second call throws
 * IllegalStateException.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * @描述 车生活
 */

public class CarServicesLeafletActivity_ViewBinding implements Unbinder {
    private CarServicesLeafletActivity carServicesLeafletActivity;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View view2131230926;

    public CarServicesLeafletActivity_ViewBinding(CarServicesLeafletActivity target) {
        // Uses the window's decor view as root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listener can capture it.
     */
    public CarServicesLeafletActivity_ViewBinding(final CarServicesLeafletActivity target, View source) {
        this.carServicesLeafletActivity = target;

        target.mProgress = Utils.findRequiredView(source, R.id.car_services_leaflet_progress, "field 'mProgress'");
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.car_services_leaflet_image, "field 'mImageView'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.car_services_leaflet_btn, "field 'mButton' and method 'onViewClick'");
        // castView fails if the view is not a TextView; a Button also passes, since Button extends
        // TextView.
        target.mButton = Utils.castView(view, R.id.car_services_leaflet_btn, "field 'mButton'", TextView.class);
        view2131230926 = view;
        // The debouncing listener ignores further taps until the main thread has run a posted
        // reset, so a rapid double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarServicesLeafletActivity target = this.carServicesLeafletActivity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.carServicesLeafletActivity = null;

        target.mProgress = null;
        target.mImageView = null;
        target.mButton = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // class.
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
    }
}
