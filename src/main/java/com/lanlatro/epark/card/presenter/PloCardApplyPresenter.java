/*
 * Drives the application screen for a second card type: it loads bound cars, loads card types by
 * comid and submits a new card. Each request clears rxManage, subscribes through
 * RxUtils.getScheduler(true, mView) and then adds its Subscription, so the requests share that
 * holder and a new one replaces the last. On success each request sends its payload to one view
 * callback. Only the submit request overrides onUserError, which shows the server message in a
 * dialog.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.PloCardApplyContract;
import com.lanlatro.epark.card.model.PloCardApplyModel;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class PloCardApplyPresenter extends BasePresenter<PloCardApplyContract.IViewSub, PloCardApplyModel> {


    public PloCardApplyPresenter(Activity context, PloCardApplyContract.IViewSub view, PloCardApplyModel model) {
        super(context, view, model);
    }

    public void reqBindCarList() {
        rxManage.clear();
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel res) {
                        // The view receives the list from getData(), not the BindCarModel itself.
                        mView.onBindPlateData(res.getData());
                    }

                });
        rxManage.add(subscribe);
    }

    /**
     * Card types here are looked up by comid, where CardApplyPresenter uses a sectionid.
     */
    public void getCardTypeList(String comid) {
        rxManage.clear();
        Subscription subscribe = mModel.getCardTypeList(comid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<PloCardTypeInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<PloCardTypeInfo> res) {
                        mView.onCardTypeData(res.data);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * nearInfo, the chosen car and the chosen type go unchanged to mModel.addCard together with
     * the form fields.
     */
    public void reqAddMonthCard(String cardid, String realname, String mebtel, int number, PloSearchInfo nearInfo,
                                BindCarInfo bindCarInfo, PloCardTypeInfo cardTypeInfo) {
        rxManage.clear();
        Subscription subscribe = mModel.addCard(cardid, realname, mebtel, number, nearInfo, bindCarInfo, cardTypeInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<PloCardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(PloCardInfo res) {
                        // Only the id of the created PloCardInfo reaches the view; no order id is
                        // read here.
                        mView.onAddCardComplete(res.getId());
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A failed submit shows ex.getMsg() in a message-only dialog with an empty
                        // string, a null listener and true.
                        mView.showOnlyMsgDialog(ex.getMsg(),"",null,true);
                    }

                });
        rxManage.add(subscribe);
    }

}
