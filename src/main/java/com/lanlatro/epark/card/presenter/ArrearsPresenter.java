/*
 * Asks the model whether a plate has unpaid arrears, in one plain form and two forms that also
 * pass a card id, and hands each result to the view along with the plate that was asked about.
 * Each query clears rxManage, subscribes through RxUtils.getScheduler(true, mView) and then adds
 * its Subscription to rxManage, so the three queries share that holder. The two dialog helpers
 * build a confirm dialog from a ResBase or ArrearsResultInfo. They use the server's msg when it is
 * present and a built-in prompt when it is not.
 */
package com.lanlatro.epark.card.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ArrearsPresenter extends BasePresenter<ArrearsContract.IViewSub, ArrearsModel> {

    public ArrearsPresenter(Activity context, ArrearsContract.IViewSub view, ArrearsModel model) {
        super(context, view, model);
    }

    public void isArrears(String carnumber, String cardtypeid) {
        rxManage.clear();
        Subscription subscribe = mModel.isArrears(carnumber, cardtypeid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ArrearsResultInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ArrearsResultInfo res) {
                        // The plate string from the call is forwarded with the result, so the view
                        // can match the answer to the plate it queried.
                        mView.onArrearsResult(res, carnumber);
                    }

                });
        rxManage.add(subscribe);
    }

    /**
     * Same flow as isArrears, but the model call also takes cardid; the result still lands in
     * onArrearsResult, so the view cannot tell from the callback which query answered.
     */
    public void isArrearsAndIsLimitRoad(String carnumber, String cardtypeid, String cardid) {
        rxManage.clear();
        Subscription subscribe = mModel.isArrearsAndIsLimitRoad(carnumber, cardtypeid, cardid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ArrearsResultInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ArrearsResultInfo res) {
                        mView.onArrearsResult(res, carnumber);
                    }

                });
        rxManage.add(subscribe);
    }

    /**
     * Takes the same arguments as isArrearsAndIsLimitRoad and differs only in which model method
     * builds the request.
     */
    public void isArrearsAndIsLimitPlo(String carnumber, String cardtypeid, String cardid) {
        rxManage.clear();
        Subscription subscribe = mModel.isArrearsAndIsLimitPlo(carnumber, cardtypeid, cardid)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ArrearsResultInfo>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ArrearsResultInfo res) {
                        mView.onArrearsResult(res, carnumber);
                    }

                });
        rxManage.add(subscribe);
    }

    public void showSelectDialog(ResBase info) {
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the fixed
        // prompt; the confirm listener switches to the native page MAIN_ITEM_TYPE_BACK, and the
        // cancel listener is null.
        mView.showSelectDialog(TextUtils.isEmpty(info.msg) ? "请补缴欠费后再办理月卡续费噢~" : info.msg, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                AppFunctionUtil.swithNativePage(mContext, MainItemInfo.MAIN_ITEM_TYPE_BACK);
            }
        }, null, false, "去补缴", "取消");
    }

    public void showChangeDialog(ArrearsResultInfo info, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack) {
        // getFinalTimeString() is read only when msg is empty; both listeners come from the
        // caller, which therefore decides what continuing or cancelling does.
        mView.showSelectDialog(TextUtils.isEmpty(info.msg) ? "月卡有效期限调整为" + info.getFinalTimeString() + "，是否继续办理？" : info.msg, subCallBack, calCallBack, false, "继续办理", "取消");
    }
}
