/*
 * Connects the reservation search view to a ReservedListModel, passing the activity, view and
 * model unchanged to the BasePresenter constructor.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.lanlatro.epark.mine.model.ReservedListModel;
import com.lanlatro.epark.parking.interfaces.ReservedSearchContract;
import com.lanlatro.epark.publics.base.BasePresenter;

public class ReservedSearchPresenter extends BasePresenter<ReservedSearchContract.IViewSub, ReservedListModel> {
    public ReservedSearchPresenter(Activity mContext, ReservedSearchContract.IViewSub mView, ReservedListModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqBindCar() {
    }
}
