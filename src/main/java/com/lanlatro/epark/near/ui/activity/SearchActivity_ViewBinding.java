/*
 * Looks up the search screen's views under a root view, stores them in SearchActivity's fields,
 * and nulls those fields again on unbind. The activity keeps this binding object between the two
 * calls. The target field also records whether the binding is still live, so each binding can be
 * unbound only once.
 */
package com.lanlatro.epark.near.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.BaseListView;
import com.lanlatro.epark.view.refresh.SwipeToRefreshLayout;

/**
 * Binds the search bar and the result list of the park search screen.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // When no root is given, the window's decor view is searched, so the activity's content
        // view must already be set before this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing, Butter Knife throws IllegalStateException
        // naming the field from the description string. The AsType form also casts the view to the
        // given class.
        target.baseListView = Utils.findRequiredViewAsType(source, R.id.base_list_view, "field 'baseListView'", BaseListView.class);
        // btnBack and search_none_data_iv are kept as plain View, so any widget type is accepted
        // for those ids.
        target.btnBack = Utils.findRequiredView(source, R.id.back_btn, "field 'btnBack'");
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mBtnClearSearchText = Utils.findRequiredViewAsType(source, R.id.btn_clear_search_text, "field 'mBtnClearSearchText'", ImageView.class);
        target.pb_search_loadding = Utils.findRequiredViewAsType(source, R.id.pb_search_loadding, "field 'pb_search_loadding'", ProgressBar.class);
        target.search_none_data_iv = Utils.findRequiredView(source, R.id.search_none_data_iv, "field 'search_none_data_iv'");
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeToRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind call finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields marks the binding as spent, while the local copy
        // is still used to reset the views.
        this.target = null;

        target.baseListView = null;
        target.btnBack = null;
        target.mEtSearch = null;
        target.mBtnClearSearchText = null;
        target.pb_search_loadding = null;
        target.search_none_data_iv = null;
        target.mSwipeLayout = null;
    }
}
