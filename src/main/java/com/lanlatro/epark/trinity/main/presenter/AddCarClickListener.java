/*
 * Click handler that opens the plate-binding screen from the presenter's context, then dismisses
 * the presenter's add-car dialog.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.view.View;

import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;

 class AddCarClickListener implements View.OnClickListener {
	final  HomePresenter presenter;
	AddCarClickListener(HomePresenter presenter){
		this.presenter=presenter;
	}
	@Override
	public void onClick(View v) {
		BindPlatesActivity.to(presenter.mContext);
		presenter.dialogToAddCar.dismiss();
	}
}
