/*
 * Drives a card application screen: it loads the user's bound cars, loads card types for a section
 * and submits the application. Each request clears rxManage, runs through
 * RxUtils.getScheduler(true, mView), passes its payload to a matching view callback and adds its
 * Subscription to rxManage, so starting one request replaces whatever the previous one added. Only
 * the submit request overrides onUserError, which shows the server message in a dialog.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.CardApplyContract;
import com.lanlatro.epark.card.model.CardApplyModel;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Subscription;

public class CardApplyPresenter extends BasePresenter<CardApplyContract.IViewSub, CardApplyModel> {


    public CardApplyPresenter(Activity context, CardApplyContract.IViewSub view, CardApplyModel model) {
        super(context, view, model);

    }

    public void reqBindCarList() {
        rxManage.clear();
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel res) {
                        // Only the list from getData() reaches the view, not the BindCarModel
                        // wrapper around it.
                        mView.onBindPlateData(res.getData());
                    }

                });
        rxManage.add(subscribe);
    }

    public void getCardTypeList(String sectionid) {
        rxManage.clear();
        Subscription subscribe = mModel.getCardTypeList(sectionid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBaseList<CardTypeInfo>>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBaseList<CardTypeInfo> res) {
                        // res.data goes to the view as received, with no filtering or sorting
                        // here.
                        mView.onCardTypeData(res.data);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * All form fields and the selected car, section and type go unchanged to mModel.addMonthCard;
     * monthcardid and monthcardorderid are sent along with them.
     */
    public void reqAddMonthCard(String monthcardid, String monthcardorderid, String realname, String mebtel, int cardNum,
                                BindCarInfo bindCarInfo, CardSectionInfo cardSectionInfo, CardTypeInfo cardTypeInfo) {
        rxManage.clear();
        Subscription subscribe = mModel.addMonthCard(monthcardid, monthcardorderid, realname, mebtel, cardNum, bindCarInfo, cardSectionInfo, cardTypeInfo)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<CardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(CardInfo res) {
                        // Both the card id and its order id from the returned CardInfo are handed
                        // to the view.
                        mView.onAddCardComplete(res.getId(), res.getMonthcardorderid());
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // A failed submit shows ex.getMsg() in a message-only dialog, called with
                        // an empty string, a null listener and true, in place of the base
                        // subscriber's own error handling.
                        mView.showOnlyMsgDialog(ex.getMsg(),"",null,true);
                    }

                });
        rxManage.add(subscribe);
    }

}
