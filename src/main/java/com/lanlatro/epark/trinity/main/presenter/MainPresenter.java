/*
 * Presenter that only passes the main screen's view and model to the base presenter and adds no
 * behavior of its own.
 */
package com.lanlatro.epark.trinity.main.presenter;

import android.app.Activity;

import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.main.interfaces.MainContract;
import com.lanlatro.epark.trinity.main.model.MainModel;

public class MainPresenter extends BasePresenter<MainContract.IViewSub, MainModel> {

    public MainPresenter(Activity context, MainContract.IViewSub view, MainModel model) {
        super(context,view,model);
    }

}
