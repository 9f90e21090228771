/*
 * Click handler that opens the plate-binding screen and then dismisses MainPresenter's add-car
 * dialog, which must be non-null by then.
 */
package com.lanlatro.epark.main.presenter;

import android.view.View;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;

class BindPlatesClickListener implements View.OnClickListener {
    final MainPresenter presenter;

    BindPlatesClickListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        BindPlatesActivity.to(presenter.mContext);
        presenter.dialogToAddCar.dismiss();
    }
}
