/*
 * Binds FastParkLotActivity's search bar, nested scroll layout, top and bottom pagers, balance
 * notice, empty view, refresh list and pager indicator from a view tree. It also routes five
 * clickable views to the activity's onClickEvent. Three of those are kept as activity fields as
 * well, while the back button and the location button are held only here. unbind clears every
 * field and listener set here and may run once.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class FastParkLotActivity_ViewBinding implements Unbinder {
  /**
   * Raw type, so the binding serves the activity whatever its presenter type parameter is.
   */
  private FastParkLotActivity target;

  /**
   * References kept only so that unbind can remove the click listeners.
   */
  private View backBtnBottomView;
  private View btnDownArrowView;
  private View btnUpArrowView;
  private View backBtnView;
  private View parkLotLocationView;

  public FastParkLotActivity_ViewBinding(FastParkLotActivity target) {
    // Looks up views in the decor view, so the activity's layout must already be in place or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FastParkLotActivity_ViewBinding(FastParkLotActivity target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView returns a View, so these fields need no cast.
    target.mRootView = Utils.findRequiredView(source, R.id.park_lot_root_view, "field 'mRootView'");
    target.mTitle = Utils.findRequiredView(source, R.id.title, "field 'mTitle'");
    // This view is both an activity field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.back_btn_bottom, "field 'mBackBtnBottom' and method 'onClickEvent'");
    target.mBackBtnBottom = view;
    backBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Typed lookups throw if the view is missing or of another class; for example, the search
    // field must be an EditText.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.park_lot_search, "field 'mSearchEt'", EditText.class);
    target.mSearchPb = Utils.findRequiredViewAsType(source, R.id.park_lot_search_loading, "field 'mSearchPb'", ProgressBar.class);
    target.mSearchClose = Utils.findRequiredView(source, R.id.park_lot_search_close, "field 'mSearchClose'");
    target.mNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.park_lot_nested_layout, "field 'mNestedScrollLayout'", NestedScrollLayout.class);
    target.mLayoutTop = Utils.findRequiredView(source, R.id.park_lot_head_layout, "field 'mLayoutTop'");
    view = Utils.findRequiredView(source, R.id.park_lot_pager_down_arraw, "field 'mBtnDownArrow' and method 'onClickEvent'");
    target.mBtnDownArrow = view;
    btnDownArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The top and bottom pagers are both FollowViewPager instances.
    target.mTopPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_top, "field 'mTopPager'", FollowViewPager.class);
    target.mLayoutBottom = Utils.findRequiredView(source, R.id.park_lot_bottom_layout, "field 'mLayoutBottom'");
    target.mBottomPager = Utils.findRequiredViewAsType(source, R.id.park_list_pager_bottom, "field 'mBottomPager'", FollowViewPager.class);
    view = Utils.findRequiredView(source, R.id.park_lot_pager_up_arrow, "field 'mBtnUpArrow' and method 'onClickEvent'");
    target.mBtnUpArrow = view;
    btnUpArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mBalanceEnoughLayout = Utils.findRequiredView(source, R.id.parking_balance_enough_layout, "field 'mBalanceEnoughLayout'");
    target.mBalanceEnoughTv = Utils.findRequiredViewAsType(source, R.id.parking_balance_enough_tv, "field 'mBalanceEnoughTv'", TextView.class);
    target.mBalanceEnoughIv = Utils.findRequiredView(source, R.id.parking_balance_enough_iv, "field 'mBalanceEnoughIv'");
    target.mNoneData = Utils.findRequiredViewAsType(source, R.id.park_lot_none_data, "field 'mNoneData'", ListNoDataView.class);
    target.mPullToRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.park_list_recycler_view, "field 'mPullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.park_list_pager_indicator_top, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
    // No field is bound for back_btn or park_lot_location; they only forward clicks.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClickEvent'");
    backBtnView = view;
    // Each listener passes the clicked view itself, so one handler method serves all five ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.park_lot_location, "method 'onClickEvent'");
    parkLotLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastParkLotActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity drop its views, and any later access to them
    // sees null.
    target.mRootView = null;
    target.mTitle = null;
    target.mBackBtnBottom = null;
    target.mSearchEt = null;
    target.mSearchPb = null;
    target.mSearchClose = null;
    target.mNestedScrollLayout = null;
    target.mLayoutTop = null;
    target.mBtnDownArrow = null;
    target.mTopPager = null;
    target.mLayoutBottom = null;
    target.mBottomPager = null;
    target.mBtnUpArrow = null;
    target.mBalanceEnoughLayout = null;
    target.mBalanceEnoughTv = null;
    target.mBalanceEnoughIv = null;
    target.mNoneData = null;
    target.mPullToRefreshRecyclerView = null;
    target.mViewPagerIndicator = null;

    // Listeners are removed so that the views no longer hold the binding and, through it, the
    // activity.
    backBtnBottomView.setOnClickListener(null);
    backBtnBottomView = null;
    btnDownArrowView.setOnClickListener(null);
    btnDownArrowView = null;
    btnUpArrowView.setOnClickListener(null);
    btnUpArrowView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    parkLotLocationView.setOnClickListener(null);
    parkLotLocationView = null;
  }
}
