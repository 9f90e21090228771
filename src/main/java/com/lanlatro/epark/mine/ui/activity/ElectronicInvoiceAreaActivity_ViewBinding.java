/*
 * Binds ElectronicInvoiceAreaActivity's tab strip and pager from a root view and nulls both on
 * unbind.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ElectronicInvoiceAreaActivity_ViewBinding implements Unbinder {
    private ElectronicInvoiceAreaActivity target;

    public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ElectronicInvoiceAreaActivity_ViewBinding(ElectronicInvoiceAreaActivity target, View source) {
        this.target = target;

        // Both views are required: a missing id or a wrong type throws during construction, before
        // initView uses them.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_electronic, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_electronic, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ElectronicInvoiceAreaActivity target = this.target;
        // Only the first unbind succeeds; later calls throw because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
