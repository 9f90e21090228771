/*
 * Binds the subclass screen's ad image, two containers, two home images and two buttons, after the
 * super constructor has bound the parent's views on the same root. Both buttons send clicks to the
 * activity's single onClick through a debouncing listener, so that one handler must tell them
 * apart by view id. unbind reverses this. It clears its own fields and listeners first, then calls
 * super.unbind to clear the parent's fields. A second unbind throws, because the stored activity
 * is already null.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class BindPlatesActivitySub_ViewBinding extends BindPlatesActivity_ViewBinding {
    /**
     * Kept only so unbind can reach the activity; null after unbind marks the binding as cleared.
     */
    private BindPlatesActivitySub bindPlatesActivitySub;

    /**
     * Button views are held so unbind can detach the click listeners set in the constructor.
     */
    private View view2131230913;
    private View view2131230912;

    public BindPlatesActivitySub_ViewBinding(BindPlatesActivitySub target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BindPlatesActivitySub_ViewBinding(final BindPlatesActivitySub target, View source) {
        super(target, source);
        this.bindPlatesActivitySub = target;

        View view ;
        target.adimage = Utils.findRequiredViewAsType(source, R.id.adimage, "field 'adimage'", ImageView.class);
        target.drivingView = Utils.findRequiredView(source, R.id.driving, "field 'drivingView'");
        target.driverView = Utils.findRequiredView(source, R.id.driver, "field 'driverView'");
        target.imgDrivingHome = Utils.findRequiredViewAsType(source, R.id.img_driving_home, "field 'imgDrivingHome'", ImageView.class);
        target.imgDriverHome = Utils.findRequiredViewAsType(source, R.id.img_driver_home, "field 'imgDriverHome'", ImageView.class);
        // findRequiredView throws if the id is absent under source, and its error message includes
        // the description string.
        view = Utils.findRequiredView(source, R.id.but_driving_home, "method 'onClick'");
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.but_driver_home, "method 'onClick'");
        view2131230912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPlatesActivitySub target = this.bindPlatesActivitySub;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.bindPlatesActivitySub = null;

        target.adimage = null;
        target.drivingView = null;
        target.driverView = null;
        target.imgDrivingHome = null;
        target.imgDriverHome = null;

        // The listener is removed while the reference still exists, and only then is the field
        // dropped.
        view2131230913.setOnClickListener(null);
        view2131230913 = null;
        view2131230912.setOnClickListener(null);
        view2131230912 = null;
        // Parent fields are cleared last; the parent keeps its own target, so its null check
        // passes on a first unbind.
        super.unbind();
    }
}
