/*
 * Shows one car park month card, fetched by id through PloCardDetailsPresenter, in one of three
 * modes taken from the intent: details, pay or renew. initView hides the amount, tip and button,
 * then requests the card. onCardInfo fills the fields and sets the button label and panels by
 * mode. Tapping the button first checks arrears through the second presenter. onArrearsResult then
 * shows a dialog or moves on to toPay, which opens the payment screen or, from details mode, opens
 * this screen again in renew mode.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.interfaces.ArrearsContract;
import com.lanlatro.epark.card.interfaces.PloCardDetailsContract;
import com.lanlatro.epark.card.model.ArrearsModel;
import com.lanlatro.epark.card.model.PloCardDetailsModel;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardDetailsPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DateDeserializer;

/**
 * 功能：停车场月卡-详情(与路段月卡详情CardDetailsActivity同样的三种模式)
 */
public class PloCardDetailsActivity extends BasisActivity<PloCardDetailsPresenter> implements PloCardDetailsContract.IViewSub, ArrearsContract.IViewSub, View.OnClickListener {

    /**
     * These modes travel as the "code" extra. The switches below treat any other value as details.
     */
    public static final int CODE_DETAILS = 0, CODE_PAY = 1, CODE_RENEW = 2;
    private int mCode;

    TextView txName;
    TextView txPlate;
    TextView txPhone;
    TextView txIDCard;
    TextView txSection;
    TextView txType;
    TextView txStartTime;
    TextView txEndTime;
    TextView txAmount;
    View layoutAmount;
    TextView txTips;
    TextView txButton;

    private String mCardId;
    private PloCardInfo mCardInfo;
    private ArrearsPresenter mArrearsPresenter;

    /**
     * Puts the mode under "code" and the card id under "id", the two extras that initData reads
     * back.
     */
    public static void to(Context context, int code, String cardid) {
        Intent intent = new Intent(context, PloCardDetailsActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", cardid);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_details;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PloCardDetailsPresenter(this, this, new PloCardDetailsModel());
        // The arrears presenter is kept in a field as well, because onClick and onArrearsResult
        // call it directly.
        addOtherPs(mArrearsPresenter = new ArrearsPresenter(mContext, this, new ArrearsModel()));
    }

    @Override
    protected void initData() {
        // A missing code falls back to details mode.
        mCode = getIntent().getIntExtra("code", CODE_DETAILS);
        mCardId = getIntent().getStringExtra("id");

        // With no card id there is nothing to fetch, so the screen closes.
        if (mCardId == null) finish();
    }

    @Override
    public void initView() {
        txName = (TextView) findViewById(R.id.card_details_name);
        txPlate = (TextView) findViewById(R.id.card_details_plate);
        txPhone = (TextView) findViewById(R.id.card_details_phone);
        txIDCard = (TextView) findViewById(R.id.card_details_idcard);
        txSection = (TextView) findViewById(R.id.card_details_section);
        txType = (TextView) findViewById(R.id.card_details_type);
        txStartTime = (TextView) findViewById(R.id.card_details_start_time);
        txEndTime = (TextView) findViewById(R.id.card_details_end_time);
        txAmount = (TextView) findViewById(R.id.card_details_amount);
        layoutAmount = findViewById(R.id.card_details_amount_layout);
        txTips = (TextView) findViewById(R.id.card_details_tips);
        txButton = (TextView) findViewById(R.id.card_apply_ok);
        txButton.setOnClickListener(this);

        // The amount, tip and button stay hidden until onCardInfo decides which of them the mode
        // shows.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);

        reqCardInfo();
    }

    /**
     * Renew mode asks for the card as handled for renewal (ishandle), the others for the plain card.
     */
    private void reqCardInfo() {
        switch (mCode) {
            case CODE_PAY:
                AppUiUtil.initTitleLayout("确认信息", this, null);
                mPresenter.getCardInfo(mCardId, false);
                break;
            case CODE_RENEW:
                AppUiUtil.initTitleLayout("续费详情", this, null);
                mPresenter.getCardInfo(mCardId, true);
                break;
            case CODE_DETAILS:
            default:
                AppUiUtil.initTitleLayout("月卡详情", this, null);
                mPresenter.getCardInfo(mCardId, false);
                break;
        }
    }

    @Override
    public void onCardInfo(PloCardInfo info) {
        // Kept so that the button handler and toPay can read the plate, card type, id and price.
        mCardInfo = info;

        txName.setText(info.getRealname());
        txPlate.setText(info.getCarnumber());
        txPhone.setText(info.getMebtel());
        txIDCard.setText(info.getIdentitynum());
        txSection.setText(info.getPloname());
        txType.setText(info.getTypename());
        txStartTime.setText(DateDeserializer.formatToZh(info.getBegintime()));
        txEndTime.setText(DateDeserializer.formatToZh(info.getFinaltime()));
        // The total price is the format argument of the rmb_zh string resource.
        txAmount.setText(getResources().getString(R.string.rmb_zh, info.getTotalprice()));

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

        // This runs after the mode switch, so a null or empty expiry message hides the tip even in
        // details mode.
        String targetSrc = info.getExpireinfo();
        if (targetSrc == null || targetSrc.isEmpty()) txTips.setVisibility(View.GONE);
        else txTips.setText(targetSrc);

        // In every mode, the button shows only when the card reports itself actionable.
        txButton.setVisibility(info.isActionable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_apply_ok:
                // Taps before the card has loaded are ignored.
                if (mArrearsPresenter == null || mCardInfo == null) return;
                if (mCardInfo.isActionable()) {
                    // Pay mode checks arrears together with the car park limit for this card id.
                    // Renew and details modes check arrears for the plate and card type only.
                    if (CODE_PAY == mCode) {
                        mArrearsPresenter.isArrearsAndIsLimitPlo(mCardInfo.getCarnumber(), mCardInfo.getCardtypeid(),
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
        if (!info.isArrear()) {
            // With no arrears, pay mode first asks the user when the result says the dates
            // changed. Every other case goes straight to toPay.
            if (CODE_PAY == mCode && info.isDateChange() && mArrearsPresenter != null) {
                // Confirming continues to payment. The other choice fetches the card again through
                // reqCardInfo, keeping the current mode.
                mArrearsPresenter.showChangeDialog(info, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        toPay();
                    }
                }, new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                        reqCardInfo();
                    }
                });
            } else {
                toPay();
            }
        } else {
            // With arrears, the arrears presenter shows its selection dialog, and payment does not
            // start from here.
            if (mArrearsPresenter != null)
                mArrearsPresenter.showSelectDialog(info);
        }
    }

    /**
     * Pay and renew open the payment screen for the car park card; details mode opens this screen
     * again in renew mode.
     */
    public void toPay() {
        switch (mCode) {
            case CODE_PAY:
            case CODE_RENEW:
                if (mCardInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mCardInfo);
                    // The whole card goes along in the bundle under "data". The title passed
                    // differs between pay and renew.
                    PaySubActivity.to(this, PaySubActivity.INTENT_FROM_FLAG_PLO_CARD_CZ, mCardInfo.getTotalprice(),
                            CODE_PAY == mCode ? "月卡办理" : "月卡续费", false, bundle);
                }
                break;
            case CODE_DETAILS:
            default:
                // Details mode has no payment step of its own. It opens this screen again in renew
                // mode for the same card.
                to(this, CODE_RENEW, mCardId);
                break;
        }
    }
}
