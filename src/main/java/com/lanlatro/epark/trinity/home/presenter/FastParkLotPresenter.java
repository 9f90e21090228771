/*
 * Backs the nearby-parking screen: it loads pages of nearby lots, checks whether the member is
 * currently parked, toggles an order's car lock and sets auto-pay. List loading is paged.
 * mPageIndex holds the next page to fetch, a reset starts again at page 1, and each success
 * appends to mNearInfoList and advances the index. The parking check runs on its own RxManage, so
 * clearing rxManage for a new list load never cancels it. onDestroy clears that separate manager
 * before the base teardown.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.interfaces.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.FastParkLotModel;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscription;

public class FastParkLotPresenter extends BasePresenter<FastParkLotContract.IViewSub, FastParkLotModel> {
    /**
     * Kept apart from rxManage because reqParkingLotList clears rxManage on every load.
     */
    protected RxManage rxManageParking = new RxManage();
    private boolean isFirstParkLotList = true;
    /**
     * Lots collected across pages; getNearInfoList returns this same list, so later loads change
     * what callers hold.
     */
    private List<NearInfo> mNearInfoList = new ArrayList<>();
    /**
     * Counts every list request made, including ones that never complete.
     */
    private int mParkLotLoadCount;
    /**
     * One-based number of the next page to request.
     */
    private int mPageIndex=1;
    private final int mPageSize=20;
    /**
     * Keyword of the last load that succeeded; null until then, and "" after a load with no
     * keyword.
     */
    private String mCurrentKeyword;
    /**
     * Typed as FastParkLotActivity so the lock request can use it directly as the view and read
     * its UM_EVENT_PAGE field.
     */
    protected FastParkLotActivity mContext;
    private boolean isParking;

    public boolean isParking() {
        return isParking;
    }

    public List<NearInfo> getNearInfoList() {
        return mNearInfoList;
    }

    public String getCurrentKeyword() {
        return mCurrentKeyword;
    }

    public FastParkLotPresenter(FastParkLotActivity context, FastParkLotContract.IViewSub view, FastParkLotModel model) {
        super(context, view, model);
        mContext = context;
    }

    @Override
    public void onDestroy() {
        // Parking requests are not in rxManage, so they are cancelled here.
        rxManageParking.clear();
        super.onDestroy();
    }

    public void reqData() {
        // The first call shows the loading dialog and loads page 1 with no keyword; the flag is
        // cleared first, so later calls never take this branch.
        if (isFirstParkLotList) {
            isFirstParkLotList = false;
            reqParkingLotList(true, true,"");
        } else if (TextUtils.isEmpty(mCurrentKeyword) && mPageIndex - 1 <= 1 && mParkLotLoadCount < 1) {
            reqParkingLotList(false, true,"");
        }
    }

    /**
     * 判断是否在停车
     */

    public void reqParking() {
        // Cancels an earlier parking check, so only the newest answer updates the view.
        rxManageParking.clear();
        Subscription subscribe = getPubModel().getMebPloParkingOrder()
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkingLotOrderInfoModel>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ParkingLotOrderInfoModel model) {
                        List<ParkingLotOrderInfo> list = model.parkdata;
                        // Parked only when the server says so and at least one order came back; an
                        // empty or missing list counts as not parked.
                        isParking = model.isParking()
                                && list != null
                                && !list.isEmpty();
                        mView.onParking(list, isParking);
                        //通过订单信息,控制UI
                        if (isParking && list != null && !list.isEmpty()) {
                            // Only the first order decides the balance hint.
                            ParkingLotOrderInfo info = list.get(0);
                            ( (FastParkLotContract.IViewSub)mView).showBalanceEnough(info.isPayEnough());
                        }else{
                            //不在停车场默认隐藏余额提示
                            ( (FastParkLotContract.IViewSub)mView).showBalanceEnough(true);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                        // Records the page event once; while UM_EVENT_PAGE already equals
                        // "Find_page", repeated errors add no event.
                        if (mContext.UM_EVENT_PAGE == null || !mContext.UM_EVENT_PAGE.equals("Find_page")) {
                            mContext.UM_EVENT_PAGE = "Find_page";
                            UMAnalyzer.onEvent(mContext, mContext.UM_EVENT_PAGE);
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                    }
                });
        rxManageParking.add(subscribe);
    }

    /**
     * 切换订单的锁车状态
     */
    public void reqLockCar(final int position, final String orderId, final String lockState) {
        String clockState = lockState;
        // The request asks for the opposite of the current state: "1" is sent as "2", and anything
        // else, including null, is sent as "1".
        if (isOrderLock(lockState)) {
            clockState = "2";
        } else {
            clockState = "1";
        }
        final String newLockState = clockState;
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "lockOrder");
        tMap.put("orderid", orderId);// 停车订单号
        tMap.put("lock", newLockState);
        // The map returned here, not tMap, is what gets sent.
        TreeMap<String, String> tMap1 = MajorEx.securityKeyMethodEnc(tMap);
        ApiService service = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
        Observable<ResBase> observable = service.reqLockCar(tMap1);
        Subscription subscribe = observable
                .compose(RxUtils.<ResBase>getScheduler(true, mContext))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mContext) {

                    @Override
                    protected void onUserSuccess(ResBase t) {
                        Toast toast = Toast.makeText(mContext, "锁车后，您的车辆将无法驶离停车场", Toast.LENGTH_LONG);
                        showMyToast(toast, 3 * 1000);
                        // When state is 1 the view gets the new lock value, otherwise the old one.
                        // Example: lockState "1" with state 1 gives "2"; with state 0 it stays
                        // "1".
                        mView.setLock(position, t.state == 1 ? newLockState : lockState);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Keeps a toast up for cnt milliseconds by showing it again every 3000 ms, then cancels both
     * the toast and the repeating timer once cnt has passed. With cnt 3000 it is shown at 0 ms and
     * removed at 3000 ms.
     */
    public void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }

    public boolean isOrderLock(String lockState) {
        // Calling equals on the literal makes a null state count as unlocked.
        return "1".equals(lockState);
    }

    /**
     * 设置自动缴费
     */
    public void reqSetAutoPay(final int autoFlag) {
        Subscription subscribe = getPubModel().reqSetAutoPay(autoFlag).compose(RxUtils.<ResAutoPay>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResAutoPay t) {
                        ((FastParkLotContract.IViewSub) mView).handleGetAutoData(t);
                    }

                });
        rxManage.add(subscribe);
    }

    /**
     * 按当前关键字请求附近停车场
     */
    public void reqParkingLotListForCurrent() {
        // Does nothing until a load has succeeded. Passing false for resetPage fetches the page
        // after the last one loaded, which is how further pages get appended.
        if (mCurrentKeyword != null) {
            reqParkingLotList(false, false, mCurrentKeyword);
        }
    }

    /**
     * 请求附近停车场(重置页数)
     */
    public void reqParkingLotList(String keyword) {
        // Always starts again from page 1, so the list is replaced once the reply arrives.
        reqParkingLotList(false, true,keyword);
    }

    /**
     * 请求附近停车场
     *
     * @param loading   是否显示dialog
     * @param resetPage 是否重置页数
     */
    private void reqParkingLotList(boolean loading, boolean resetPage,String keyword) {
        // Cancels any list request still in flight, so a reply for an older page or keyword cannot
        // land after a newer request starts. It also cancels lock and auto-pay requests still
        // pending in rxManage.
        rxManage.clear();
        mParkLotLoadCount++;
        LatLng latLng = NearInfo.getLocationData();
        if (resetPage) {
            mPageIndex = 1;
        }
        Subscription subscribe = getPubModel().reqNearList(latLng, 3000000, keyword, 2, mPageIndex, mPageSize)
                .onBackpressureLatest()
                .compose(RxUtils.getScheduler(loading, mView))
                .subscribe(new BaseSubscriber<NearInfoData>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(NearInfoData model) {
                        // The keyword is stored only when a reply arrives, so a failed search
                        // leaves the previous keyword in place.
                        mCurrentKeyword = keyword;
                        List<NearInfo> list = model.getData();
                        // Whether to replace is decided from the page just loaded: at mPageIndex 1
                        // the list is replaced, otherwise appended. Example: a reset load fetches
                        // page 1 and moves the index to 2, and the next non-reset call fetches
                        // page 2 and appends it.
                        boolean isReset = mPageIndex == 1;
                        if (isReset) {
                            mNearInfoList.clear();
                        }
                        boolean hasSize = list != null && !list.isEmpty();
                        if (hasSize) {
                            mNearInfoList.addAll(list);
                        }
                        mView.getParkingLotList(mNearInfoList, isReset);
                        // Advanced even when the page came back empty.
                        mPageIndex++;
                        onNoneSize(hasSize, isReset);
                        onSearchCompleted(true);
                    }

                    @Override
                    protected void onOtherNext(NearInfoData model) {
                        // Replies that the base subscriber routes here are reported to the view as
                        // a failed search.
                        super.onOtherNext(model);
                        onSearchCompleted(false);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        onSearchCompleted(false);
                        mView.showMsg(ex.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the search is marked as failed.
                        super.onError(e);
                        onSearchCompleted(false);
                    }
                });

        rxManage.add(subscribe);
    }

    /**
     * 返回回调列表是否为空
     */
    private void onNoneSize(boolean hasSize, boolean isReset) {
        mView.onNoneSize(hasSize, isReset);
    }

    private void onSearchCompleted(boolean isSuccess) {
        mView.onSearchCompleted(isSuccess);
    }
}
