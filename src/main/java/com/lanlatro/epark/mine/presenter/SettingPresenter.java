/*
 * Reads and changes the auto-pay setting. Both requests end in the same view call,
 * handleGetAutoData, so the screen is refreshed from the server's ResAutoPay after either a read
 * or a write. The read goes through getPubModel(), while the write uses this presenter's own
 * SettingModel.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.interfaces.SettingContract;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Describe: 设置相关
 */
public class SettingPresenter extends BasePresenter<SettingContract.IViewSub, SettingModel> {
    public SettingPresenter(Activity mContext, SettingContract.IViewSub mView, SettingModel mModel) {
        super(mContext, mView, mModel);
    }

    /**
     * The caller's isShowLoading takes the place of the fixed true that reqSetAutoPay passes to
     * RxUtils.getScheduler, so each call chooses its own value.
     */
    public void reqAutoPayInfo(boolean isShowLoading) {
        Subscription subscribe = getPubModel().reqAutoPayInfo()
                .compose(RxUtils.getScheduler(isShowLoading, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAutoPay resAutoPay) {
                        mView.handleGetAutoData(resAutoPay);
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqSetAutoPay(int state) {
        // state is sent as given, and the view is then updated from the response rather than from
        // the requested state.
        Subscription subscribe = mModel.reqSetAutoPay(state)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResAutoPay>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResAutoPay resAutoPay) {
                        mView.handleGetAutoData(resAutoPay);
                    }
                });
        rxManage.add(subscribe);
    }
}
