/*
 * Base presenter holding the activity, view and model, plus an RxManage and a PubModel that is
 * created on first use. onDestroy clears the RxManage and drops the activity and view, so mContext
 * and mView are null afterwards and must not be used in late callbacks.
 */
package com.lanlatro.epark.publics.base;

import android.app.Activity;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.publics.model.PubModel;

public  abstract class BasePresenter<T extends IView,E extends IModel> {
    protected RxManage rxManage=new RxManage();
    protected PubModel pubModel;
    protected T mView;
    protected E mModel;

    public Activity mContext;

    public BasePresenter() {
    }

    public BasePresenter(Activity context, T view, E model) {
        this.mContext = context;
        this.mView=view;
        this.mModel=model;
    }

    protected void setIView(T view){
        mView=view;
    }

    /**
     * The default returns null; subclasses override it to supply their model.
     */
    protected E initModel(){
        return null;
    }

    public void onDestroy(){
        rxManage.clear();
        mContext=null;
        mView=null;
    }

    protected PubModel getPubModel(){
        if(pubModel==null){
            pubModel=new PubModel();
        }
        return pubModel;
    }

}
