/*
 * Turns request results into no-data, failure or timeout states on an IView, using the last
 * successful body to tell them apart.
 */
package com.lanlatro.epark.publics.base;

import android.content.Context;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 通用Subscriber,处理通用错误,暴露接口等待处理正常的数据体和错误
 */
public abstract class NoDataSubscriber<T> extends BaseSubscriber<T> {


    /**
     * Last body passed to onUserSuccess; stays null until a success arrives.
     */
    private T t;
    private IView iview;

    public NoDataSubscriber(Context context,IView iview){
        super(context,iview);
        this.iview=iview;
    }

    /**
     * Protected, so a subclass can widen what counts as no data; both success and unified-error
     * handling use it.
     */
    protected boolean isNoData(){
        return t==null;
    }

    @Override
    protected void onUserSuccess(T t) {
        this.t = t;
        if (isNoData()) {
            iview.onNoData("暂无数据");
            iview.hasNoDataCallback();
        }
        // onUserSucceed still runs when the body is null.
        onUserSucceed(t);
    }

    protected abstract void onUserSucceed(T t);

    @Override
    protected void onUserError(CommonException ex) {
        iview.onDataFail(ex.getMsg());
        iview.hasNoDataCallback();
    }

    @Override
    protected void onUnifiedError(CommonException ex) {
        // With a stored body the error shows as a failure; before any data arrives it shows as a
        // timeout.
        if (!isNoData()){
            iview.onDataFail(ex.getMsg());
            iview.hasNoDataCallback();
        }else {
            iview.onDataTimeOut("网络不给力");
            iview.hasNoDataCallback();
        }
    }

}
