/*
 * Requests the member's discount data and gives the view either the data payload or null,
 * depending on the count the server reports.
 */
package com.lanlatro.epark.mine.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.interfaces.DiscountContract;
import com.lanlatro.epark.mine.model.DiscountModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class DiscountPresenter extends BasePresenter<DiscountContract.IViewSub, DiscountModel> {
    public DiscountPresenter(Activity mContext, DiscountContract.IViewSub mView, DiscountModel mModel) {
        super(mContext, mView, mModel);
    }

    public void reqMebDiscount() {
        Subscription subscribe = mModel.getMebDiscount().compose(RxUtils.getScheduler(true, mView)).subscribe(new BaseSubscriber<ResDiscount>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResDiscount resDiscount) {
                // totalCount is a string, and null or empty means there is nothing to show, so the
                // view gets null.
                if (resDiscount.totalCount == null || resDiscount.totalCount.equals("")) {
                    mView.showDiscountInfo(null);
                } else {
                    // The count is parsed and compared with zero. For example, "3" passes
                    // resDiscount.data through and "0" gives null, so the view only sees data when
                    // the count is positive.
                    mView.showDiscountInfo(Integer.valueOf(resDiscount.totalCount) > 0 ? resDiscount.data : null);
                }

            }
        });
        rxManage.add(subscribe);
    }
}
