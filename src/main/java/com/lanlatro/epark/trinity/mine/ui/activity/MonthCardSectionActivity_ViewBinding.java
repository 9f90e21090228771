/*
 * Fills the month card application screen's fields: a list, a container and a label for each of
 * plate, district and section, plus a button. unbind sets them all to null. The one-argument
 * constructor searches the window's decor view, so it can only run after the content view is set.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class MonthCardSectionActivity_ViewBinding implements Unbinder {
  private MonthCardSectionActivity target;

  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonthCardSectionActivity_ViewBinding(MonthCardSectionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.mListViewPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_list_view, "field 'mListViewPlate'", ListView.class);
    target.mListViewArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_list_view, "field 'mListViewArea'", ListView.class);
    target.mListViewSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_list_view, "field 'mListViewSection'", ListView.class);
    // The three containers are bound as plain Views, so any view type in the layout fits.
    target.mLayoutPlate = Utils.findRequiredView(source, R.id.month_card_plate_layout, "field 'mLayoutPlate'");
    target.mLayoutArea = Utils.findRequiredView(source, R.id.month_card_area_layout, "field 'mLayoutArea'");
    target.mLayoutSection = Utils.findRequiredView(source, R.id.month_card_section_layout, "field 'mLayoutSection'");
    target.mTextPlate = Utils.findRequiredViewAsType(source, R.id.month_card_plate_text, "field 'mTextPlate'", TextView.class);
    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.month_card_area_text, "field 'mTextArea'", TextView.class);
    target.mTextSection = Utils.findRequiredViewAsType(source, R.id.month_card_section_text, "field 'mTextSection'", TextView.class);
    // mBtn is bound as a plain View; no click handling is wired up here.
    target.mBtn = Utils.findRequiredView(source, R.id.btn_month_card, "field 'mBtn'");
  }

  @Override
  public void unbind() {
    MonthCardSectionActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears every field set in the constructor; a view added there must also be cleared
    // here.
    target.mListViewPlate = null;
    target.mListViewArea = null;
    target.mListViewSection = null;
    target.mLayoutPlate = null;
    target.mLayoutArea = null;
    target.mLayoutSection = null;
    target.mTextPlate = null;
    target.mTextArea = null;
    target.mTextSection = null;
    target.mBtn = null;
  }
}
