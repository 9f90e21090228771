/*
 * Binds the ad image of WalletSubActivity on top of the wallet bindings set up by the parent
 * binding, and clears it again on unbind.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class WalletSubActivity_ViewBinding extends WalletActivity_ViewBinding {
  private WalletSubActivity target;

  public WalletSubActivity_ViewBinding(WalletSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletSubActivity_ViewBinding(WalletSubActivity target, View source) {
    super(target, source);

    this.target = target;

    target.adimage = Utils.findRequiredViewAsType(source, R.id.adimage, "field 'adimage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WalletSubActivity target = this.target;
    // A second unbind throws; this binding's own field is cleared before the parent clears the
    // inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adimage = null;

    super.unbind();
  }
}
