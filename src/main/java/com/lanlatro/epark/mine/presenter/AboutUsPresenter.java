/*
 * Presenter for the about-us screen. It only passes the activity, view and model into
 * BasePresenter and adds no requests of its own.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.model.AboutUsModel;
import com.lanlatro.epark.publics.base.BasePresenter;

/**
 * 关于我们。
 */

public class AboutUsPresenter extends BasePresenter<AboutUsContract.IViewSub,AboutUsModel> {
    public AboutUsPresenter(Activity context, AboutUsContract.IViewSub view,
                            AboutUsModel model) {
        super(context, view,model);
    }



}
