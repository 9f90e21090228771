/*
 * Connects CarLifeDetailActivity's view fields to the layout found under the given source view, or
 * under the window's decor view when none is given. The navigation and phone views are also wired
 * to onViewClick through DebouncingOnClickListener and kept in fields so that unbind can remove
 * those listeners. unbind nulls every bound field and may run only once.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.youth.banner.Banner;

public class CarLifeDetailActivity_ViewBinding implements Unbinder {
  private CarLifeDetailActivity target;

  private View txStartNavView;
  private View txCarLifeTelView;

  public CarLifeDetailActivity_ViewBinding(CarLifeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarLifeDetailActivity_ViewBinding(final CarLifeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, so the layout must
    // contain every id bound here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.car_life_banner, "field 'banner'", Banner.class);
    target.rl_head_image = Utils.findRequiredView(source, R.id.rl_head_image, "field 'rl_head_image'");
    target.iv_benth_pic = Utils.findRequiredViewAsType(source, R.id.iv_benth_pic, "field 'iv_benth_pic'", ImageView.class);
    target.txStoreName = Utils.findRequiredViewAsType(source, R.id.tx_store_name, "field 'txStoreName'", TextView.class);
    target.llDetail = Utils.findRequiredView(source, R.id.ll_car_life_detail, "field 'llDetail'");
    target.txStoreLoc = Utils.findRequiredViewAsType(source, R.id.tx_store_loc, "field 'txStoreLoc'", TextView.class);
    // The same view serves as the txStartNav field and as the click source; the debouncing wrapper
    // ignores taps that follow too closely on a previous one.
    view = Utils.findRequiredView(source, R.id.tx_start_nav, "field 'txStartNav' and method 'onViewClick'");
    target.txStartNav = Utils.castView(view, R.id.tx_start_nav, "field 'txStartNav'", TextView.class);
    txStartNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_car_life_tel, "field 'txCarLifeTel' and method 'onViewClick'");
    target.txCarLifeTel = Utils.castView(view, R.id.tx_car_life_tel, "field 'txCarLifeTel'", TextView.class);
    txCarLifeTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.txCarLifeContent = Utils.findRequiredViewAsType(source, R.id.tx_car_life_content, "field 'txCarLifeContent'", TextView.class);
    // backBtn is only bound as a field here; this class sets no click listener on it.
    target.backBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CarLifeDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rl_head_image = null;
    target.iv_benth_pic = null;
    target.txStoreName = null;
    target.llDetail = null;
    target.txStoreLoc = null;
    target.txStartNav = null;
    target.txTime = null;
    target.txCarLifeTel = null;
    target.txCarLifeContent = null;
    target.backBtn = null;
    target.headTitle = null;

    // Removing the listeners drops their reference to the activity, which they hold through the
    // captured target.
    txStartNavView.setOnClickListener(null);
    txStartNavView = null;
    txCarLifeTelView.setOnClickListener(null);
    txCarLifeTelView = null;
  }
}
