/*
 * Deletes parking records by id through StopRecordModel. There are two variants, and they differ
 * only in passing an extra type to the model. Each call stores its callback in one shared field
 * that is overwritten on every call. A response with state 1 shows a success message and fires the
 * callback of the most recent call.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class StopRecordPresenter extends BasePresenter<IView, StopRecordModel> {

    /**
     * Fired only when the server answers with state 1, never on error responses.
     */
    public interface OnDeleteSuccessCallback {
        void onDeleteSuccess();
    }

    public StopRecordPresenter(Activity mContext, IView mView, StopRecordModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * Shared by both overloads and read when the response arrives, not when the request is sent.
     */
    private OnDeleteSuccessCallback mOnDeleteSuccessCallback;

    /**
     * orderids goes to the model as a single string. Any state other than 1 shows the server's
     * msg, or a default delete-failed text when msg is empty; for example, state 0 with an empty
     * msg shows the default. Request errors show ex.getMsg() and skip the callback.
     */
    public void reqDeleteOrder(String orderids, OnDeleteSuccessCallback callback) {
        this.mOnDeleteSuccessCallback = callback;
        Subscription sub = mModel.reqDeleteOrder(orderids).compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (resBase.state == 1) {
                            mView.showMsg("删除成功");
                            if (mOnDeleteSuccessCallback != null) {
                                mOnDeleteSuccessCallback.onDeleteSuccess();
                            }
                        } else {
                            mView.showMsg(TextUtils.isEmpty(resBase.msg)?"删除失败":resBase.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(sub);
    }

    /**
     * Handles the response in the same way as the two-argument overload, and forwards type to the
     * model's two-argument reqDeleteOrder.
     */
    public void reqDeleteOrder(String orderids, String type, OnDeleteSuccessCallback callback) {
        this.mOnDeleteSuccessCallback = callback;
        Subscription sub = mModel.reqDeleteOrder(orderids, type).compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (resBase.state == 1) {
                            mView.showMsg("删除成功");
                            if (mOnDeleteSuccessCallback != null) {
                                mOnDeleteSuccessCallback.onDeleteSuccess();
                            }
                        } else {
                            mView.showMsg(TextUtils.isEmpty(resBase.msg)?"删除失败":resBase.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(sub);
    }
}
