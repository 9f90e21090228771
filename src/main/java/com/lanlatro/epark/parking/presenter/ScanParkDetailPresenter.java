/*
 * Loads the detail of an unpaid order and sends it either to the display view or to the payment
 * step, depending on the isconfirm flag. It then supports verifying and binding the order's plate.
 * reqTobePayiedOrderDetailById stores the response in scanDetailEntity on success and on a user
 * error. toBack, reqVerCarNum and bindCarNum all read that stored entity, so the detail request
 * must have completed first. A PayPresenter can be held through the setter and getter.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.parking.interfaces.ScanParkDetailContract;
import com.lanlatro.epark.parking.model.ScanParkDetailModel;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ScanParkDetailPresenter extends BasePresenter<ScanParkDetailContract.IViewSub, ScanParkDetailModel> {
    /**
     * Values for isconfirm: "1" marks the pre-payment call that leads to onPaymentOrder, and the
     * empty value marks plain display. Any other value, including null, only stores the result and
     * leaves the view untouched.
     */
    public final static String FLAG_CONFIRMATION_BEFORE_PAYMENT_YES = "1";
    public final static String FLAG_CONFIRMATION_BEFORE_PAYMENT_NO = "";

    private PayPresenter payPresenter;

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    public PayPresenter getPayPresenter() {
        return payPresenter;
    }

    public ScanParkDetailPresenter(Activity mContext, ScanParkDetailContract.IViewSub mView, ScanParkDetailModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * The fourth argument to the model is always null here. The onUnifiedError override calls
     * showDetailFail with null and true, which separates it from a user error, where the stored
     * response and false are used.
     */
    public void reqTobePayiedOrderDetailById(String orderid, final String isconfirm, String issubstitute) {
        Subscription subscription = getPubModel().reqTobePayiedOrderDetailById(orderid, isconfirm, issubstitute, null)
                .compose(RxUtils.<ScanDetailEntity>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ScanDetailEntity>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(final ScanDetailEntity res) {
                        scanDetailEntity = res;
                        if (FLAG_CONFIRMATION_BEFORE_PAYMENT_NO.equals(isconfirm)) {
                            // Only bill states 1 and 3 count as showable. A null response, a null
                            // orderInfo or any other state, for example billstate 2, goes to
                            // showDetailFail with false.
                            if (res != null && null != res.orderInfo && (1 == res.orderInfo.billstate || 3 == res.orderInfo.billstate)) {
                                mView.showDetailInfos(res);
                            } else {
                                mView.showDetailFail(res,false);
                            }
                        } else if (FLAG_CONFIRMATION_BEFORE_PAYMENT_YES.equals(isconfirm)) {
                            // The dialog is only shown for the yinan and jingzhou builds; this build is zhenjiang
                            boolean isNeedShowDialog = "yinan".equals("zhenjiang") || "jingzhou".equals("zhenjiang");
                            // When the dialog is enabled and orderInfo is present,
                            // orderInfo.isShowDialog decides whether the user must confirm
                            // selfCarnumTips before onPaymentOrder. Otherwise payment proceeds
                            // straight away.
                            if (isNeedShowDialog && null != res && null != res.orderInfo) {
                                if (res.orderInfo.isShowDialog()) {
                                    mView.showSelectDialog(res.orderInfo.selfCarnumTips, new PubDialogHelper.PubDialogListener() {
                                        @Override
                                        public void callBack() {
                                            mView.onPaymentOrder(res);
                                        }
                                    }, new PubDialogHelper.PubDialogListener() {
                                        @Override
                                        public void callBack() {
                                            //取消不做任何操作
                                        }
                                    }, false, "确认", "取消");
                                } else {
                                    mView.onPaymentOrder(res);
                                }
                            } else {
                                mView.onPaymentOrder(res);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // The error's response object becomes the stored entity, so later calls
                        // that read scanDetailEntity see this failed response.
                        scanDetailEntity = (ScanDetailEntity) ex.getResObj();
                        mView.showDetailFail(scanDetailEntity,false);
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.showDetailFail(null,true);
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Finishes the activity on every path. The null checks keep it from reading billstate before
     * any detail has been stored.
     */
    public void toBack() {
        if (scanDetailEntity == null) {
            mContext.finish();
            return;
        }
        if (scanDetailEntity.orderInfo == null) {
            mContext.finish();
            return;
        }

        if (2 == scanDetailEntity.orderInfo.billstate) {
            mContext.finish();
        } else {
            mContext.finish();
        }
    }

    private ScanDetailEntity scanDetailEntity;

    public ScanDetailEntity getScanDetailEntity() {
        return scanDetailEntity;
    }

    /**
     * Needs a stored entity with orderInfo, since the plate is read from it without a null check.
     * isveri 1 with data opens VeriCarPlateActivity for a result, passing the response with the
     * plate filled in and isEnergyCar set to false. isveri 1 without data does nothing. Any other
     * isveri binds the plate directly.
     */
    public void reqVerCarNum() {
        Subscription subscription = getPubModel().reqVeriCar(scanDetailEntity.orderInfo.carplate)
                .compose(RxUtils.<ResCarVeri>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(final ResCarVeri res) {
                        if (res.isveri == 1) {
                            if (res.data != null) {
                                res.platenum = scanDetailEntity.orderInfo.carplate;
                                res.isEnergyCar = false;
                                Bundle b = new Bundle();
                                b.putSerializable("INTENT_FLAG_VER_DATA", res);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, b, VeriCarPlateActivity.INTENT_FROM_FLAG_SCAN_DETAIL);
                            }
                        } else {
                            bindCarNum();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    public void bindCarNum() {
        // Binds the stored plate with the flags false and false and two empty strings. Success
        // tells the view to hide its bind prompt; failure shows the server message.
        Subscription subscription = getPubModel().reqBindCar(scanDetailEntity.orderInfo.carplate, false, false, "", "")
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.hideToBindCar();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }
}
