/*
 * Polls the charge-apply request for a charge code and moves the screen on once the pile answers.
 * Each reqApplyChargeInfo overload starts a timer that fires at once and then every six seconds,
 * sending one request per tick. A returned status of 2 keeps polling and shows a connecting hint.
 * Status 3 opens the charging screen and closes this one with RESULT_OK, and any other status
 * shows the server's message. Any status but 2, and any error, ends polling by clearing rxManage,
 * where the polling subscription is registered.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.ui.activity.ChargingActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class FastChargeApplyPresenter extends BasePresenter<FastChargeApplyContract.IViewSub,FastChargeApplyModel> {

    private String carno;
    private String cartype;
    /**
     * Latest polling subscription; it is also added to rxManage, and clearing rxManage is what
     * cancels it.
     */
    private Subscription subscribe;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public FastChargeApplyPresenter(Activity context, FastChargeApplyContract.IViewSub view, FastChargeApplyModel model) {
        super(context, view, model);
    }

    public void reqApplyChargeInfo(final String chargeCode){
        // Clearing first cancels any polling already running, so calling this again never leaves
        // two timers sending requests.
        rxManage.clear();
        subscribe=Observable.interval(0, 6, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(true,mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long aLong) {
                        // Each tick issues a fresh request; the inner scheduler is passed false,
                        // while the outer timer's is passed true.
                        return mModel.reqApplyCharge(chargeCode)
                                .compose(RxUtils.getScheduler(false, mView));
                    }
                })
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase resChargePileInfo) {
                        // Status 2 returns without clearing rxManage, so the timer keeps polling.
                        if (resChargePileInfo.status==2){//正在连接
                            ( (FastChargeApplyContract.IViewSub)mView).setBtnTips("连接中",false);

                        }else {
                            // Any final status stops polling before the screen changes or a
                            // message is shown.
                            rxManage.clear();
                            if (resChargePileInfo.status==3){//桩连接成功.跳转充电页面;返回到充电桩列表页面,关闭当前页面
                                ChargingActivity.to(mContext);
                                // RESULT_OK lets the calling screen know the pile connected before
                                // this screen closes.
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }else{//其他状态,直接提示用户接口返回的原因
                                ( (FastChargeApplyContract.IViewSub)mView).showMsg(resChargePileInfo.msg);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                        // An error ends polling; a new call is needed to start again.
                        rxManage.clear();
                    }
                });
        rxManage.add(subscribe);

    }

    /**
     * Same polling flow as the one-argument overload, but each request also carries carno and
     * cartype; these are the parameters, not the fields of the same names.
     */
    public void reqApplyChargeInfo(final String chargeCode, String carno, String cartype){
        rxManage.clear();
        subscribe=Observable.interval(0, 6, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(true,mView))
                .flatMap(new Func1<Long, Observable<ResBase>>() {
                    @Override
                    public Observable<ResBase> call(Long aLong) {
                        return mModel.reqApplyCharge(chargeCode,carno,cartype)
                                .compose(RxUtils.getScheduler(false, mView));
                    }
                })
                .subscribe(new BaseSubscriber<ResBase>(mContext,mView){
                    @Override
                    protected void onUserSuccess(ResBase resChargePileInfo) {
                        if (resChargePileInfo.status==2){//正在连接
                            ( (FastChargeApplyContract.IViewSub)mView).setBtnTips("连接中",false);

                        }else {
                            rxManage.clear();
                            if (resChargePileInfo.status==3){//桩连接成功.跳转充电页面;返回到充电桩列表页面,关闭当前页面
                                ChargingActivity.to(mContext);
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            }else{//其他状态,直接提示用户接口返回的原因
                                ( (FastChargeApplyContract.IViewSub)mView).showMsg(resChargePileInfo.msg);
                            }
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        super.onUserError(ex);
                        rxManage.clear();
                    }
                });
        rxManage.add(subscribe);

    }

}
