/*
 * Binds the berth detail screen's views into fields of ParkBerthDetailActivity, and clears them
 * again later. The constructor looks up each required view by resource id under the given root and
 * casts it to the field's type. unbind() sets each field back to null and forgets the target.
 * Construct the binding once, after the layout is inflated, and call unbind() at most once; a
 * second call throws.
 */
package com.lanlatro.epark.near.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.IndicatorView;
import com.lanlatro.epark.view.BenthFlowLayout;

public class ParkBerthDetailActivity_ViewBinding implements Unbinder {
  private ParkBerthDetailActivity target;

  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ParkBerthDetailActivity_ViewBinding(ParkBerthDetailActivity target, View source) {
    this.target = target;

    // The field name and the id differ here: tv_berth_deaddress is filled from
    // R.id.tv_berth_address. The quoted string is only used in the error message if the view is
    // missing or has the wrong type.
    target.tv_berth_deaddress = Utils.findRequiredViewAsType(source, R.id.tv_berth_address, "field 'tv_berth_deaddress'", TextView.class);
    target.tv_berth_name = Utils.findRequiredViewAsType(source, R.id.tv_berth_name, "field 'tv_berth_name'", TextView.class);
    target.hascharge = Utils.findRequiredViewAsType(source, R.id.hascharge, "field 'hascharge'", TextView.class);
    target.iv_berth_pic = Utils.findRequiredViewAsType(source, R.id.iv_berth_pic, "field 'iv_berth_pic'", ImageView.class);
    target.ll_berth_delookmap = Utils.findRequiredViewAsType(source, R.id.ll_berth_delookmap, "field 'll_berth_delookmap'", LinearLayout.class);
    target.ll_berth_destartnavegation = Utils.findRequiredViewAsType(source, R.id.ll_berth_destartnavegation, "field 'll_berth_destartnavegation'", LinearLayout.class);
    target.tv_berth_vacantnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_vacantnum, "field 'tv_berth_vacantnum'", TextView.class);
    target.tv_berth_totalnum = Utils.findRequiredViewAsType(source, R.id.tv_berth_totalnum, "field 'tv_berth_totalnum'", TextView.class);
    target.tv_berth_cost = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost, "field 'tv_berth_cost'", TextView.class);
    target.mMTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_detail_distance, "field 'mMTvDistance'", TextView.class);
    // viewLine is bound as a plain View with no cast, so a view of any class with this id is
    // accepted. The same holds for mLayoutCostPrice below.
    target.viewLine = Utils.findRequiredView(source, R.id.line_discount, "field 'viewLine'");
    target.viewBenthFlow = Utils.findRequiredViewAsType(source, R.id.berth_flow_layout, "field 'viewBenthFlow'", BenthFlowLayout.class);
    target.rl_head_image = Utils.findRequiredViewAsType(source, R.id.rl_head_image, "field 'rl_head_image'", RelativeLayout.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.view_berth_cost_indicator, "field 'mIndicatorView'", IndicatorView.class);
    target.mLayoutCostPrice = Utils.findRequiredView(source, R.id.layout_berth_cost_price, "field 'mLayoutCostPrice'");
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_berth_cost_price, "field 'mTvCostPrice'", TextView.class);
    target.mTvPayRuleTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_rule_tips, "field 'mTvPayRuleTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkBerthDetailActivity target = this.target;
    // A null target means unbind already ran, so the binding is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind call stops at the
    // guard above instead of touching the activity.
    this.target = null;

    target.tv_berth_deaddress = null;
    target.tv_berth_name = null;
    target.hascharge = null;
    target.iv_berth_pic = null;
    target.ll_berth_delookmap = null;
    target.ll_berth_destartnavegation = null;
    target.tv_berth_vacantnum = null;
    target.tv_berth_totalnum = null;
    target.tv_berth_cost = null;
    target.mMTvDistance = null;
    target.viewLine = null;
    target.viewBenthFlow = null;
    target.rl_head_image = null;
    target.mIndicatorView = null;
    target.mLayoutCostPrice = null;
    target.mTvCostPrice = null;
    target.mTvPayRuleTips = null;
  }
}
