/*
 * Generic presenter for pull-to-refresh lists that loads pages from a PullToRefreshModel and keeps
 * the accumulated rows in listData. reqPullToRefreshData records the load type (initial, refresh
 * or load-more) and resets pageIndex for the first two. It then either short-circuits when no more
 * pages remain or requests pageIndex and pageSize from the model. On success it merges edataext
 * into data, lets an optional IRefreshActionListener decorate the result, replaces or appends
 * listData, advances pageIndex and sets isNoMore. Every outcome reaches the view and an optional
 * OnDataStateListener through the protected set* helpers.
 */
package com.lanlatro.epark.publics.helper.mvp.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.listener.OnDataStateListener;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 描述：IRefreshActionListener
 * 将所有的结果拦截下来放入到list集合中
 */
//分页的泛型不用管这个值 具体实现类的子类会将具体的Model传进来
public class PullToRefreshPresenter<T, T1 extends ResBaseList> extends BasePresenter<PullToRefreshContract.IViewSub, PullToRefreshModel> {
    public static final int LOAD_DATA = 1; //初始化加载
    public static final int REFRESH = 2; //下拉刷新
    public static final int LOAD_MORE = 3; //加载更多
    public static final int FIRST_PAGE_INDEX = 1; //当前加载第一页

    /**
     * Page number sent with the next request; it is reset to 1 for initial load and refresh and
     * raised by one after each non-empty page.
     */
    public int pageIndex = FIRST_PAGE_INDEX; //分页对象
    public int pageSize = 20; //默认加载20条数据
    public int maxPage = 1; //最大页数
    /**
     * Set to true once a page comes back shorter than pageSize or setNoMoreData runs;
     * setRefreshData and setNoDataView set it back to false.
     */
    public boolean isNoMore; //刷新 获取更多显示的状态
    public int curState; //当前加载页面Type 下拉刷新 加载更多 初始化加载
    public PtrParamInfo ptrParamInfo;

    public List listData = new ArrayList(); //没有经过修饰的数据
    protected IRefreshActionListener iPtrExtraData; //要是没有修饰，可以直接处理原来的数据
    private OnDataStateListener mOnDataStateListener; //刷新状态的监听

    public PullToRefreshPresenter(Activity context, PullToRefreshContract.IViewSub view, PullToRefreshModel model) {
        super(context, view, model);
    }

    /**
     * Affects both the requested size and the short-page test that sets isNoMore, so it should be
     * set before loading.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void reqPullToRefreshData(PtrParamInfo ptrParamInfo, final int loadFlag) {
        this.ptrParamInfo = ptrParamInfo;
        setLoadFlagData(loadFlag); //根据不同属性来设置下拉刷新 加载更多
        // A load-more after the last page skips the network: after a 100 ms timer, the view is
        // told there is no more data and the refresh is completed.
        if (curState == LOAD_MORE && isNoMore) {
            Subscription subscribe = Observable.timer(100, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.<Long>getScheduler(false, mView))
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setNoMoreData(); //数据加载完毕了 不在请求了
                            setComplete(); //下拉刷新完成
                        }
                    });
            rxManage.add(subscribe);
            return;
        }

        //只有初始加载显示loading弹框
        Subscription subscribe = getObserable()
                .compose(RxUtils.<T1>getScheduler(curState == LOAD_DATA, mView))
                .subscribe(new BaseSubscriber<T1>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(T1 result) {
                        //分别放入不同地方
                        if (result != null) {
                            // edataext rows are appended to data, e.g. 18 data rows and 2 edataext
                            // rows make 20; when data is null, edataext takes its place.
                            if (result.data != null && result.edataext != null) {
                                result.data.addAll(result.edataext);
                            } else if (result.edataext != null) {
                                result.data = result.edataext;
                            }
                        }

                        //用户进行数据修饰的地方
                        if (iPtrExtraData != null)
                            result = (T1) iPtrExtraData.onPtrSucEtrData(result);

                        //下拉刷新后后台请求成功的数据
                        if (iPtrExtraData != null && curState != LOAD_MORE) {
                            result = (T1) iPtrExtraData.onPtrSucEtrData2(result);
                        }
                        //已有数据时加载更多 或者本次请求返回了数据
                        if ((!listData.isEmpty() && curState == LOAD_MORE) || (result.data != null && result.data.size() != 0)) {
                            if (curState == LOAD_DATA || curState == REFRESH) {
                                listData.clear(); //下拉刷新 初始请求先清空数据
                                //result.data是外界服务器传过来得数据 泛型转化 只能用T1
                                listData.addAll(result.data);
                                setRefreshData();
                            } else if (curState == LOAD_MORE) {
                                if (result.data != null && result.data.size() != 0) {
                                    //加载更多修饰
                                    if (iPtrExtraData != null)
                                        result = (T1) iPtrExtraData.onADDPtrSucEtrData(listData, result);
                                    listData.addAll(result.data);
                                    setRefreshData();
                                } else {
                                    setNoMoreData();
                                }
                            }

                            // pageIndex moves only on a non-empty page, e.g. page 1 with 20 rows
                            // sets it to 2 for the next load-more.
                            if (result.data != null && !result.data.isEmpty())  //加载下一页
                                pageIndex++; //使第二次能够请求下一页的参数

                        } else {
                            listData.clear(); //本次无数据 清空旧数据
                            setNoDataView(result, false); //显示无数据view
                        }

                        // This check runs after setRefreshData, which resets isNoMore, so a short
                        // page still ends with isNoMore true. For example, pageSize 20 and 12 rows
                        // make the next load-more take the timer path. A null data list leaves the
                        // flag unchanged.
                        if (result.data != null && result.data.size() < pageSize)
                            isNoMore = true;

                        // onPtrAllData receives the whole accumulated list after every successful
                        // load, including one that just cleared it.
                        if (iPtrExtraData != null)
                            iPtrExtraData.onPtrAllData(listData);
                    }


                    @Override
                    protected void onUserError(CommonException ex) {
                        //用户自定义错误
                        setDataFailView(ex.getResObj(), false);

                        // A user error shows the fail view even when rows are already listed. The
                        // listener's onPtrFailEtrData runs only when its isUserFailData flag is
                        // set, with the error's result object cast to ResBaseList.
                        if (iPtrExtraData != null && iPtrExtraData.isUserFailData)
                            iPtrExtraData.onPtrFailEtrData((ResBaseList) ex.getResObj());
                    }

                    // A unified error changes the view only when listData is empty, so existing
                    // rows stay visible; code 1001 gives the fail view and any other code gives
                    // the time-out view.
                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        //网络异常，
                        if (listData.size() == 0) {
                            //错误码1001显示加载失败view 其他显示超时
                            if ("1001".equals(ex.getCode())) {
                                setDataFailView(ex.getResObj(), false);
                            } else {
                                setTimeOut();
                            }
                        }
                        if (iPtrExtraData != null && iPtrExtraData.isUserFailData)
                            iPtrExtraData.onPtrFailEtrData((ResBaseList) ex.getResObj());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // setComplete runs after both onError and onCompleted, so the refresh
                        // indicator is stopped whether the request ends normally or with an error.
                        super.onError(e);
                        setComplete();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setComplete();
                    }
                });
        rxManage.add(subscribe);
    }

    //测试数据
    public void testData() {
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        listData.add(new ResCouponEntity(5));
        listData.add(new ResCouponEntity(6));
        listData.add(new ResCouponEntity(2));
        setRefreshData();
    }

    /**
     * LOAD_MORE keeps the current pageIndex, so it requests the page after the last non-empty one.
     */
    protected void setLoadFlagData(int curLoadFlag) {
        this.curState = curLoadFlag;
        if (curLoadFlag == LOAD_DATA || curLoadFlag == REFRESH) {
            pageIndex = FIRST_PAGE_INDEX;
        }
    }

    //显示无数据view
    protected void setNoDataView(ResBase res, boolean isContent) {
        isNoMore = false;
        ((PullToRefreshContract.IViewSub) mView).setNoDataView(res, isContent);

        if (mOnDataStateListener != null)
            mOnDataStateListener.onNoData();
    }

    protected void setRefreshData() {
        isNoMore = false;
        ((PullToRefreshContract.IViewSub) mView).refreshData(listData);

        if (mOnDataStateListener != null)
            mOnDataStateListener.onRefresh();
    }

    //数据已经是最后一页了
    protected void setNoMoreData() {
        isNoMore = true;
        ((PullToRefreshContract.IViewSub) mView).setNoMoreData();

        if (mOnDataStateListener != null)
            mOnDataStateListener.onNoMore();
    }

    //请求后台数据失败
    protected void setDataFailView(ResBase res, boolean isContent) {
        ((PullToRefreshContract.IViewSub) mView).setDataFailView(res, isContent);

        if (mOnDataStateListener != null)
            mOnDataStateListener.onError();
    }

    //请求链接超时 网络不好
    protected void setTimeOut() {
        ((PullToRefreshContract.IViewSub) mView).setTimeOut();

        if (mOnDataStateListener != null)
            mOnDataStateListener.onTimeOut();
    }

    //下拉刷新完成
    protected void setComplete() {
        ((PullToRefreshContract.IViewSub) mView).setCompleteRefresh();

        if (mOnDataStateListener != null)
            mOnDataStateListener.onComplete();
    }

    /**
     * Page index and size are sent as strings, e.g. page 2 of size 20 becomes "2" and "20".
     */
    private Observable<T1> getObserable() {
        return mModel.reqPtrListData(ptrParamInfo, String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    public void setiPtrExtraData(IRefreshActionListener iPtrExtraData) {
        this.iPtrExtraData = iPtrExtraData;
    }

    /**
     * 外界增加监听
     */
    public void setOnDataStateListener(OnDataStateListener listener) {
        this.mOnDataStateListener = listener;
    }

    public interface IPtrExtraData {
        /*添加修饰*/
        ResBaseList onADDPtrSucEtrData(List listData, ResBaseList result);

        /*新的result 显示请求成功*/
        ResBaseList onPtrSucEtrData(ResBaseList result);

        /*显示之前的result*/
        ResBaseList onPtrSucEtrData2(ResBaseList result);

        /*请求失败*/
        void onPtrFailEtrData(ResBaseList result);

        /*请求成功后处理全部数据*/
        void onPtrAllData(List listData);
    }
}
