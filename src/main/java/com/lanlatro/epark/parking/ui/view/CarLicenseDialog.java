/*
 * Dialog that displays a single image whose resource is chosen by the caller. Its views are looked
 * up in onStart, not in onCreate, so setImgId works only once the dialog has been shown.
 * Cancelling by back press or an outside tap is switched on each time it starts.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * @function:行驶证
 */
public class CarLicenseDialog extends Dialog {
    Context context;
    private View rootViewSec;
   private ImageView ivLicense;
    public CarLicenseDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public CarLicenseDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_license);

    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }


    private void initView() {
        rootViewSec = findViewById(R.id.root_dialog_car_license);
        ivLicense = (ImageView) findViewById(R.id.iv_car_license);
        // Passes the root view and the factor 0.78 to AppUiUtil.setViewsWith, using the stored
        // context.
        AppUiUtil.setViewsWith(context, 0.78, rootViewSec);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }



    public void onDestroy() {
        // Drops the context reference; if the dialog is shown again afterwards, initView passes
        // null to AppUiUtil.
        context = null;
    }
    public void setImgId(int imgId) {
        // ivLicense is null until onStart has run, so call this after show().
        ivLicense.setImageResource(imgId);
    }
}
