/*
 * Only wires the search view and model into BasePresenter; it adds no requests or state of its
 * own, so all behaviour comes from the base class.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.lanlatro.epark.near.interfaces.BerthSearchContract;
import com.lanlatro.epark.near.model.BerthSearchModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * 描述： 搜索泊位P
 */

public class BerthSearchPresenter extends BasePresenter<BerthSearchContract.IViewSub, BerthSearchModel> {

    public BerthSearchPresenter(Activity context, BerthSearchContract.IViewSub iView, BerthSearchModel iModel) {
        super(context, iView, iModel);
    }

}
