package com.lanlatro.epark.trinity.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.parking.ui.activity.PayActivity;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardDetailContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardDetailModel;

import java.math.BigDecimal;

import rx.Subscription;

/**
 * Drives the card detail screen. It fetches the charge for a chosen type and month count, submits
 * the application, and then routes payment by amount. Responses reach the view through the
 * MonthCardDetailContract callbacks. toPay then either settles a zero amount through the injected
 * PayPresenter or opens PaySubActivity for a positive one.
 */
public class MonthCardDetailPresenter extends BasePresenter<MonthCardDetailContract.IViewSub, MonthCardDetailModel> {
    /**
     * Set from outside through setPayPresenter. toPay uses it only on the zero-amount path, so it
     * must be set before a zero-amount call.
     */
    private PayPresenter payPresenter;
    public MonthCardDetailPresenter(Activity context, MonthCardDetailContract.IViewSub view, MonthCardDetailModel model) {
        super(context, view, model);
    }

    public void setPayPresenter(PayPresenter payPresenter) {
        this.payPresenter = payPresenter;
    }

    public void getCardDetailInfo(String typeid,String cardid,int month) {
        // rxManage is shared by both request methods here and cleared before each new subscription
        // is added, so starting one request also clears what the other registered.
        rxManage.clear();
        Subscription subscribe = mModel.getCardDetailInfo(typeid,cardid,month)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResMonthCardInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResMonthCardInfo res) {
                        mView.onCardDetailInfo(res);
                    }
                });
        rxManage.add(subscribe);
    }

    public void addMonthCard(String carnumber, String cardtypeid, String sectionid, int selectMonth) {
        rxManage.clear();
        Subscription subscribe = mModel.addMonthCard(carnumber,cardtypeid,sectionid,selectMonth)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCardApplyResult>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCardApplyResult res) {
                        mView.onApplyCardResult(res);
                    }
                });
        rxManage.add(subscribe);
    }


    /**
     * 去缴费
     * @param mOrderId 月卡id
     */
    public void toPay(String shouldpay,String mOrderId,String sectionname) {

        // shouldpay must be a plain decimal string: null throws NullPointerException, and text
        // such as "abc" throws NumberFormatException.
        BigDecimal lv = new BigDecimal(shouldpay);
        // compareTo ignores scale, so "0.00" counts as zero and takes the first branch; BigDecimal
        // returns only -1, 0 or 1 here.
        int compareTo = lv.compareTo(new BigDecimal("0"));
        if (compareTo == 0) {//等于0时,通知后台不需要走第三方支付
            payPresenter.payMonthCardOrder(mOrderId, shouldpay, new MultiPayInfo("TYPE_OWN"));
        } else if (compareTo == 1) {//大于0时，走去支付界面
            Intent intent = new Intent(mContext, PaySubActivity.class);
            intent.putExtra("INTENT_FROM_FLAG", PayActivity.INTENT_FROM_FLAG_APPLY_CARD);
            // The amount is re-parsed as a double, so "12.50" arrives as 12.5.
            intent.putExtra("should_pay_money", Double.parseDouble(shouldpay));
            intent.putExtra("order_address", sectionname);
            intent.putExtra("month_card_id", mOrderId);
            // The same flag value serves as the request code, so onActivityResult can match the
            // returning payment to this launch.
            mContext.startActivityForResult(intent, PayActivity.INTENT_FROM_FLAG_APPLY_CARD);
        }

    }
}
