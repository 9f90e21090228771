/*
 * Backs the reservation detail screen. reqReservedOne loads one booking record by id into the
 * view. reqEndBerthBook asks the user to confirm, and only then does toEnd send the end-booking
 * request. A successful end shows the server message and, once acknowledged, returns to the main
 * screen. Both requests use getPubModel() and register their subscriptions with rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedCountDetailContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

/**
 * 预约详情
 */
public class ReservedCountDetailPresenter extends BasePresenter<ReservedCountDetailContract.IViewSub, PubModel> {
    public ReservedCountDetailPresenter(Activity mContext, ReservedCountDetailContract.IViewSub mView, PubModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * Passes the given reservation id to getBookRecords and hands the record to setSucc. Failures
     * show the server message.
     */
    public void reqReservedOne(String reservedId) {
        Subscription subscription = getPubModel().getBookRecords(reservedId)
                .compose(RxUtils.<ResReservedDetailInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo res) {
                        mView.setSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Sends no request itself; only the dialog's confirm button calls toEnd, and cancel has no
     * listener. reservedId is final so the anonymous listener can capture it.
     */
    public void reqEndBerthBook(final String reservedId) {
        mView.showSelectDialogTips("您确定要结束车位预约吗？", "结束预约", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                toEnd(reservedId);
            }
        }, null, true, "确认", "取消");
    }

    /**
     * On success the response's msg is passed to handleEndSucc; on error only the exception
     * message is shown.
     */
    private void toEnd(String reservedId) {
        Subscription subscription = getPubModel().endBerthBook(reservedId)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        handleEndSucc(res.msg);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Confirming the dialog calls toBackMain, so the user leaves the detail screen only after
     * acknowledging the server message.
     */
    public void handleEndSucc(String msg) {
        mView.showSubmitDialog(msg, "", "确定", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                AppFunctionUtil.toBackMain(mContext);
            }
        }, false,true);
    }
}
