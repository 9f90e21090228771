/*
 * Runs the berth reservation flow for one activity. reqAvailableBerth loads a section's berth data
 * and opens the apply screen. reqBerthBookChek checks the plate's daily quota and asks the user to
 * confirm, and reqBerthBook then submits the booking. The check stores the plate, berth code and
 * vehicle type in fields that reqBerthBook reads, so a booking gets its values only from an
 * earlier reqBerthBookChek call on the same presenter. Every request is scheduled through RxUtils
 * with a progress indicator and added to rxManage, and results reach the user through view dialogs
 * or by starting the next activity.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedApplyActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedCountActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.manager.EFailResultManager;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ReservedApplyPresenter extends BasePresenter<ReservedApplyContract.IViewSub, ReservedApplyModel> {
    public ReservedApplyPresenter(Activity mContext, ReservedApplyContract.IViewSub mView, ReservedApplyModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * Returns without sending a request when info is null or its sectionid is empty. On success
     * the result goes into the serializable "data" extra, and ReservedApplyActivity is started for
     * a result with request code 10. If the current screen is a RefreshReservedSearchActivity, it
     * is finished after that start. Errors only show the server message.
     */
    public void reqAvailableBerth(ResReservedStopInfo info) {
        if (info == null || TextUtils.isEmpty(info.sectionid) ) return;
        Subscription subscription = mModel.reqAvailableBerth(info.sectionid)
                .compose(RxUtils.<ResReservedApplyInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedApplyInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedApplyInfo res) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", res);
                        AppFunctionUtil.openActivityWithBundleForResult(mContext, ReservedApplyActivity.class, bundle, 10);
                        if (mContext instanceof RefreshReservedSearchActivity) {
                            mContext.finish();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Request parameters saved by reqBerthBookChek and read by reqBerthBook once the user
     * confirms. They stay null until the check method has been called.
     */
    private String carNum, berthCode, vehicleType;

    /**
     * Only the plate number is sent to the check request; the berth code and vehicle type are kept
     * for the later booking. On failure the error's response object is handed to
     * EFailResultManager with the reserved-apply type, instead of showing a plain message.
     */
    public void reqBerthBookChek(String carnumber, String berthcode, String vehicleType) {
        this.carNum = carnumber;
        this.berthCode = berthcode;
        this.vehicleType = vehicleType;
        Subscription subscription = mModel.reqBerthBookChek(carnumber)
                .compose(RxUtils.<ResReservedCheckInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedCheckInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedCheckInfo res) {
                        handleCheckSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        EFailResultManager failResultManager = new EFailResultManager();
                        failResultManager.handleFailInfo(mContext, mView, ex.getResObj(),failResultManager.RESERVED_APPLY_TYPE);
                    }
                });
        rxManage.add(subscription);
    }

    private void handleCheckSucc(ResReservedCheckInfo res) {
        // Puts the daily limit from totaltimes into the prompt; for example, totaltimes 3 yields a
        // message saying 3 bookings are allowed per day, followed by a request for confirmation.
        String msg = "每天可预约"+res.totaltimes+"次，确认要预约吗？";
        // Only the confirm button has a listener, and it triggers reqBerthBook. Cancel passes null
        // and sends nothing.
        mView.showSelectDialogTips(msg, "预约车位", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                    reqBerthBook();
            }
        }, null, true, "确定", "取消");
    }

    /**
     * Submits the booking using the fields stored by reqBerthBookChek. Both success and error go
     * to handleApplyResult. The error path casts the exception's response object to
     * ResReservedApplyResultInfo so that the server's msg can still be shown.
     */
    public void reqBerthBook() {
        Subscription subscription = mModel.reqBerthBook(carNum, berthCode, vehicleType)
                .compose(RxUtils.<ResReservedApplyResultInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedApplyResultInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedApplyResultInfo res) {
                        handleApplyResult(res,true);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        handleApplyResult((ResReservedApplyResultInfo) ex.getResObj(),false);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * On success, confirming the dialog opens ReservedCountActivity with the new bookrecordid as
     * "reserved_id". It then sets RESULT_OK for the screen that started this one and finishes it.
     * On failure the dialog only shows res.msg, and its button does nothing.
     */
    private void handleApplyResult(final ResReservedApplyResultInfo res, boolean isSucc) {
        if (isSucc){
            mView.showSubmitDialog(res.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    Bundle b = new Bundle();
                    b.putString("reserved_id",res.bookrecordid);
                    AppFunctionUtil.openActivityWithBundle(mContext,ReservedCountActivity.class,b);
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            },true,true);
        }else{
            mView.showSubmitDialog(res.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                }
            },true,false);
        }

    }

    /**
     * Fetches booking records with an empty id and hands them to setRecordSucc. Errors are dropped
     * silently, with no message to the user.
     */
    public void reqReservedRunning() {
        Subscription subscription = getPubModel().getBookRecords("")
                .compose(RxUtils.<ResReservedDetailInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo res) {
                        mView.setRecordSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {

                    }
                });
        rxManage.add(subscription);
    }
}
