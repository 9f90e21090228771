/*
 * Drives the road-section screen with two self-rescheduling polls and a park request. One poll
 * keeps the section details fresh and the other the berth monitoring list. Each poll starts with
 * no delay and, after every success or error, schedules the next request 2000 ms later, so it runs
 * until the Activity is null or finishing. The park request checks login and the current parking
 * state before opening the fast-park screen with request code 1. The parking state is cached in
 * the static MainActivity.parkState, which both gates that request and is overwritten by each
 * fetched state.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.near.interfaces.BerthRoadContract;
import com.lanlatro.epark.near.model.BerthRoadModel;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class BerthRoadPresenter extends BasePresenter<BerthRoadContract.IViewSub, BerthRoadModel> {


    public BerthRoadPresenter(Activity context, BerthRoadContract.IViewSub iView, BerthRoadModel iModel) {
        super(context, iView, iModel);
    }


    /**
     * 刷新路段详情
     *
     * @param id
     */
    public void refreshDetails(String id, String longitude, String latitude, String secid) {
        //首次不延迟
        reqRoadDetails(id, longitude, latitude, 0, secid);
    }

    /**
     * 当前路段详情加载，之后每2秒轮询一次
     *
     * @param id
     */
    private void reqRoadDetails(final String id, final String longitude, final String latitude, long delay, final String secid) {
        // Each new cycle checks the Activity first, so polling ends once it is finishing instead
        // of starting more timers.
        if (mContext == null || mContext.isFinishing()) return;

        // The timer holds the request back; flatMap issues the model call once the delay passes. A
        // delay of 0 fires at once and later cycles wait 2 s.
        Observable<RoadDataModel> lObservable = Observable
                .timer(delay, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<RoadDataModel>>() {
                    @Override
                    public Observable<RoadDataModel> call(Long aLong) {
                        return mModel.reqRoadDetails(id, longitude, latitude, secid);
                    }
                })
                .compose(RxUtils.getScheduler(false, mView));
        // Each cycle is a fresh subscription, and the next cycle is started only from inside this
        // subscriber's callbacks, so the chain continues one request after another.
        Subscription subscribe = lObservable.onBackpressureLatest()
                .subscribe(new BaseSubscriber<RoadDataModel>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(RoadDataModel roadModel) {
                        // Rechecked because the Activity may have finished during the delay or the
                        // request; returning here skips both the view update and the next poll.
                        if (mContext == null || mContext.isFinishing()) return;
                        mView.handleDetailsData(roadModel);
                        reqRoadDetails(id, longitude, latitude, 2000, secid);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // Errors do not stop polling: both error paths retry after 2000 ms without
                        // telling the view.
                        reqRoadDetails(id, longitude, latitude, 2000, secid);
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        reqRoadDetails(id, longitude, latitude, 2000, secid);
                    }
                });
        rxManage.add(subscribe);
    }


    /**
     * 刷新路段
     *
     * @param sectionId
     */
    public void refreshSection(String sectionId, String comid) {
        //首次不延迟
        reqBerthList(sectionId, comid, 0);
    }

    /**
     * 获取监控信息
     */
    private void reqBerthList(final String sectionId, final String comid, long delay) {
        // Same Activity guard as the details poll, ending this poll once the screen is finishing.
        if (mContext == null || mContext.isFinishing()) return;

        // Same timer-then-request pattern as the details poll, but it calls the model for the
        // berth list.
        Observable<ResBerthRecord> lObservable = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .flatMap(new Func1<Long, Observable<ResBerthRecord>>() {
                    @Override
                    public Observable<ResBerthRecord> call(Long aLong) {
                        return mModel.reqBerthList(sectionId, comid);
                    }
                })
                .compose(RxUtils.getScheduler(false, mView));
        Subscription subscribe = lObservable.subscribe(new BaseSubscriber<ResBerthRecord>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBerthRecord resBerthRecord) {
                        if (mContext == null || mContext.isFinishing()) return;
                        //只保留前3条
                        if (resBerthRecord != null && resBerthRecord.data != null && resBerthRecord.data.size() > 3) {
                            // Removes items from the end down to index 3 so earlier indices do not
                            // shift. For example, 5 records lose indices 4 and 3, leaving indices
                            // 0 to 2. Lists of 3 or fewer stay as they are.
                            for (int position = resBerthRecord.data.size() - 1; position >= 3; position--) {
                                resBerthRecord.data.remove(position);
                            }
                        }
                        // Only the trimming is guarded, so a null record or null data still
                        // reaches the view.
                        mView.handleMonitorData(resBerthRecord);
                        reqBerthList(sectionId, comid, 2000);
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        // As with the details poll, either error kind schedules the next attempt
                        // 2000 ms later.
                        reqBerthList(sectionId, comid, 2000);
                    }

                    @Override
                    protected void onUnifiedError(CommonException e) {
                        reqBerthList(sectionId, comid, 2000);
                    }
                }
        );

        rxManage.add(subscribe);
    }

    /**
     * 获取当前停车状态
     */
    private void reqParking(final String berthCode) {
        // A cached state whose msg is 未停车 opens the fast-park screen directly, with no request. A
        // missing or different cached state fetches the current state first.
        ParkingOrderInfoModel state = MainActivity.parkState;
        if (state != null && "未停车".equals(state.msg)) {
            FastParkActivity.build().setBerthCode(berthCode).to(mContext, 1);
        } else {
            Subscription subscribe = getPubModel().getParkingState()
                    .compose(RxUtils.getScheduler(false, mView))
                    .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ParkingOrderInfoModel resParkState) {
                            // The fresh state replaces the static cache, so a later call may skip
                            // this request.
                            MainActivity.parkState = resParkState;//保存该状态
                            if (resParkState.parkdata != null && MainActivity.parkState.parkdata.size() != 0) {
                                // Only the first parkdata entry is checked. A parktype of "1"
                                // means the user is already parking, so the view shows a message
                                // and disables the button. Any other type, or empty or null
                                // parkdata, opens the fast-park screen.
                                if ("1".equals(MainActivity.parkState.parkdata.get(0).parktype)) {//已经在停车
                                    mView.showMsg("您已正在停车");
                                    mView.setBtnEnable(false);
                                } else {//未在停车
                                    FastParkActivity.build().setBerthCode(berthCode).to(mContext, 1);
                                }
                            }else {
                                FastParkActivity.build().setBerthCode(berthCode).to(mContext, 1);
                            }

                        }

                        @Override
                        protected void onUserError(CommonException e) {
                            // A user error shows the server message and leaves the button state
                            // unchanged.
                            mView.showMsg(e.getMsg());
                        }

                        @Override
                        protected void onUnifiedError(CommonException e) {

                        }
                    });
            rxManage.add(subscribe);
        }


    }

    private boolean isLogin() {
        return SettingPreferences.getInstance().isLogin();
    }

    /**
     * 申请停车
     */
    public void toApplyPark(String berthCode) {
        // Nothing happens here when not logged in.
        if (AppFunctionUtil.isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {//未登录
        } else {
            // Runs only when isNotLogin returns false, that is, when the user is logged in.
            reqParking(berthCode);
        }
    }
}
