/*
 * Connects VeriCarPlateActivity's view fields to the layout and routes taps on the two info icons
 * and the submit button to its onClick. The constructor looks each view up by id in the given
 * root, which is the window's decor view by default. It fails with the field name if a required
 * view is missing or has the wrong type. The three clickable views are kept so that unbind can
 * detach their listeners. unbind nulls everything and may run only once.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

public class VeriCarPlateActivity_ViewBinding implements Unbinder {
  private VeriCarPlateActivity target;

  private View ivFrameNumView;
  private View ivEngineNumView;
  private View btnVeriCarView;

  public VeriCarPlateActivity_ViewBinding(VeriCarPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VeriCarPlateActivity_ViewBinding(final VeriCarPlateActivity target, View source) {
    this.target = target;

    View view;
    target.txVeriCarNum = Utils.findRequiredViewAsType(source, R.id.tx_veri_car_num, "field 'txVeriCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_frame_num, "field 'ivFrameNum' and method 'onClick'");
    target.ivFrameNum = Utils.castView(view, R.id.iv_frame_num, "field 'ivFrameNum'", ImageView.class);
    ivFrameNumView = view;
    // Debounced, so a quick second tap is ignored before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFrameNum = Utils.findRequiredViewAsType(source, R.id.et_frame_num, "field 'etFrameNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_engine_num, "field 'ivEngineNum' and method 'onClick'");
    target.ivEngineNum = Utils.castView(view, R.id.iv_engine_num, "field 'ivEngineNum'", ImageView.class);
    ivEngineNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etEngineNum = Utils.findRequiredViewAsType(source, R.id.et_engine_num, "field 'etEngineNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_veri_car, "field 'btnVeriCar' and method 'onClick'");
    target.btnVeriCar = Utils.castView(view, R.id.btn_veri_car, "field 'btnVeriCar'", Button.class);
    btnVeriCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlFrameCar = Utils.findRequiredViewAsType(source, R.id.rl_frame_car, "field 'rlFrameCar'", RelativeLayout.class);
    target.rlFrameEngine = Utils.findRequiredViewAsType(source, R.id.rl_frame_engine, "field 'rlFrameEngine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VeriCarPlateActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txVeriCarNum = null;
    target.ivFrameNum = null;
    target.etFrameNum = null;
    target.ivEngineNum = null;
    target.etEngineNum = null;
    target.btnVeriCar = null;
    target.rlFrameCar = null;
    target.rlFrameEngine = null;

    // Removing the listeners drops the views' references back to the activity.
    ivFrameNumView.setOnClickListener(null);
    ivFrameNumView = null;
    ivEngineNumView.setOnClickListener(null);
    ivEngineNumView = null;
    btnVeriCarView.setOnClickListener(null);
    btnVeriCarView = null;
  }
}
