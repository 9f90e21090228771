/*
 * Shows one month card's details in one of three modes and drives the pay or renew flow from that
 * screen. The launch intent carries a mode code and a card id. initView hides the button, tips and
 * amount, then reqMonthCardInfo sets the title and asks the card presenter for data, which comes
 * back through onCardInfo to fill the fields and set the button. A tap on an actionable card asks
 * the arrears presenter to check the plate, and onArrearsResult then shows a dialog or calls
 * toPay, which opens the payment screen or reopens this screen in renew mode.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.CardDetailsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.CardDetailsModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.CardDetailsPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;

/**
 * 功能：月卡-详情
 */
public class CardDetailsActivity extends BasisActivity<CardDetailsPresenter> implements CardDetailsContract.IViewSub, ArrearsContract.IViewSub {

    /**
     * Mode codes passed as the "code" extra; every switch here treats any other value like
     * CODE_DETAILS.
     */
    public static final int CODE_DETAILS = 0, CODE_PAY = 1, CODE_RENEW = 2;
    private int mCode;

    @BindView(R.id.card_details_name)
    TextView txName;
    @BindView(R.id.card_details_plate)
    TextView txPlate;
    @BindView(R.id.card_details_phone)
    TextView txPhone;
    @BindView(R.id.card_details_idcard)
    TextView txIDCard;
    @BindView(R.id.card_details_section)
    TextView txSection;
    @BindView(R.id.card_details_type)
    TextView txType;
    @BindView(R.id.card_details_start_time)
    TextView txStartTime;
    @BindView(R.id.card_details_end_time)
    TextView txEndTime;
    @BindView(R.id.card_details_amount)
    TextView txAmount;
    @BindView(R.id.card_details_amount_layout)
    View layoutAmount;
    @BindView(R.id.card_details_tips)
    TextView txTips;

    @BindView(R.id.card_apply_ok)
    TextView txButton;

    /**
     * Card id from the "id" extra; initData calls finish when it is absent.
     */
    private String mMonthCardId;
    /**
     * Last card delivered to onCardInfo and null before that; onClick dereferences it, and only
     * the hidden-until-loaded button keeps that tap from arriving first.
     */
    private CardInfo mCardInfo;
    /**
     * Kept in its own field as well as registered through addOtherPs, so that onClick and
     * onArrearsResult can reach it.
     */
    private ArrearsPresenter mArrearsPresenter;

    /**
     * Starts this screen in the given mode; for example, to(ctx, CODE_RENEW, id) opens the renewal
     * view, which loads pay info instead of card info.
     */
    public static void to(Context context, int code, String monthcardid) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", monthcardid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CardDetailsPresenter(this, this, new CardDetailsModel());
        addOtherPs(mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel()));
    }

    @Override
    protected void initData() {
        // A missing code falls back to details mode.
        mCode = getIntent().getIntExtra("code", CODE_DETAILS);
        mMonthCardId = getIntent().getStringExtra("id");

        if (mMonthCardId == null) finish();
    }

    @Override
    public void initView() {
        // Everything that depends on mode or data starts hidden, and onCardInfo reveals only what
        // both allow.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        reqMonthCardInfo();
    }

    /**
     * Pay and details modes both load card info, while renew loads pay info. The method also runs
     * again when the user declines the date-change dialog, so fresh data replaces the stale card.
     */
    private void reqMonthCardInfo() {
        switch (mCode) {
            case CODE_PAY:
                AppUiUtil.initTitleLayout("确认信息", this, null);
                mPresenter.getMonthCardInfo(mMonthCardId);
                break;
            case CODE_RENEW:
                AppUiUtil.initTitleLayout("续费详情", this, null);
                mPresenter.getMonthCardPayInfo(mMonthCardId);
                break;
            case CODE_DETAILS:
            default:
                AppUiUtil.initTitleLayout("月卡详情", this, null);
                mPresenter.getMonthCardInfo(mMonthCardId);
                break;
        }
    }

    @Override
    public void onCardInfo(CardInfo info) {
        mCardInfo = info;

        txName.setText(info.getRealname());
        txPlate.setText(info.getCarnumber());
        txPhone.setText(info.getMebtel());
        txIDCard.setText(info.getIdentitynum());
        txSection.setText(info.getSectionString());
        txType.setText(info.getTypename());
        txStartTime.setText(DateDeserializer.formatToZh(info.getBegintime()));
        txEndTime.setText(DateDeserializer.formatToZh(info.getFinaltime()));
        txAmount.setText(getResources().getString(R.string.rmb_zh, info.getTotalprice()));

        // The mode sets the button label and whether the amount or the tips row shows; for
        // example, CODE_RENEW shows the amount and labels the button "提交".
        switch (mCode) {
            case CODE_PAY:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case CODE_RENEW:
                txButton.setText("提交");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case CODE_DETAILS:
            default:
                txButton.setText("续费");
                layoutAmount.setVisibility(View.GONE);
                txTips.setVisibility(View.VISIBLE);
                break;
        }

        // Expiry text overrides the mode's choice: a null or empty value hides the tips even in
        // details mode.
        String targetSrc = info.getExpireinfo();
        if (targetSrc == null || targetSrc.isEmpty()) txTips.setVisibility(View.GONE);
        else txTips.setText(targetSrc);

        // The button shows only for actionable cards, whatever the mode; this is also the check
        // onClick repeats.
        txButton.setVisibility(info.isActionable() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.card_apply_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_apply_ok:
                if (mArrearsPresenter == null) return;
                // Pay mode also checks road limits and passes the card id, while the other modes
                // check arrears by plate and card type only; either reply arrives in
                // onArrearsResult.
                if (mCardInfo.isActionable()) {
                    if (CODE_PAY == mCode) {
                        mArrearsPresenter.isArrearsAndIsLimitRoad(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid(),
                                mCardInfo.getId());
                    } else {
                        mArrearsPresenter.isArrears(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid());
                    }
                }
                break;
        }
    }

    @Override
    public void onArrearsResult(ArrearsResultInfo info, String carnumber) {
        // With no arrears in pay mode, a date change first asks the user: confirming goes on to
        // payment and the other choice reloads the card. Without a date change, or in other modes,
        // payment starts directly.
        if (!info.isArrear()) {
            if (CODE_PAY == mCode) {
                if (info.isDateChange() && mArrearsPresenter != null) {
                    mArrearsPresenter.showChangeDialog(info, new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            toPay();
                        }
                    }, new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            reqMonthCardInfo();
                        }
                    });
                } else {
                    toPay();
                }
            } else {
                toPay();
            }
        } else {
            // When arrears exist, the selection dialog is shown and no payment starts.
            if (mArrearsPresenter != null)
                mArrearsPresenter.showSelectDialog(info);
        }
    }

    /**
     * Pay and renew both open the payment screen with the card serialized under "data" and its
     * total price, differing only in the title text. Details mode instead reopens this activity in
     * renew mode, so a details user reaches payment through that second screen.
     */
    public void toPay() {
        switch (mCode) {
            case CODE_PAY:
                if (mCardInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_APPLY_CARD_CZ, mCardInfo.getTotalprice(), "月卡办理", false, bundle);
                }
                break;
            case CODE_RENEW:
                if (mCardInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_APPLY_CARD_CZ, mCardInfo.getTotalprice(), "月卡续费", false, bundle);
                }
                break;
            case CODE_DETAILS:
            default:
                to(this, CODE_RENEW, mMonthCardId);
                break;
        }
    }

}
