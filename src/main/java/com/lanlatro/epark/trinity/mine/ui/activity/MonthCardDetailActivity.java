/*
 * Shows the price details of one month card and lets the user apply for it or renew it, then hands
 * off to payment. The intent extras choose the mode: a non-null monthcardid means renewal,
 * anything else means a new application. Details come first from the intent's monthcardinfo and
 * are fetched again from the presenter on every resume; both paths end in onCardDetailInfo, which
 * stores mCardInfo and fills the text views. For a renewal the button pays at once. For a new card
 * it first asks the presenter to add the card, and payment follows when onApplyCardResult returns
 * the card id and amount.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardDetailContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardDetailModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardDetailPresenter;
import com.lanlatro.epark.util.AppUiUtil;

public class MonthCardDetailActivity extends BasisActivity<MonthCardDetailPresenter> implements PayContract.IViewSub, MonthCardDetailContract.IViewSub{
	@BindView(R.id.head_title) TextView mTitle;
	@BindView(R.id.card_detail_unit_price) TextView mTextUnitPrice;
	@BindView(R.id.card_detail_count) TextView mTextCount;
	@BindView(R.id.card_detail_time_start) TextView mTextTimeStart;
	@BindView(R.id.card_detail_time_end) TextView mTextTimeEnd;
	@BindView(R.id.card_detail_amount) TextView mTextAmount;
	@BindView(R.id.btn_month_card) TextView mBtn;

	private String mCarNumber;
	private String mSectionName;
	private String mSectionId;
	private String mCardTypeId;
	private String mMonthCardId;
	private ResMonthCardInfo mCardInfo;

	@Override
	public int getLayoutId() {
		return R.layout.trinity_activity_card_detail;
	}

	@Override
	public void initPresenter() {
		mPresenter=new MonthCardDetailPresenter(this,this,new MonthCardDetailModel());
		// The pay presenter is registered through addOtherPs and also handed to mPresenter, whose
		// toPay carries out the payment step.
		PayPresenter payPresenter=new PayPresenter(this,this,new PayModel());
		addOtherPs(payPresenter);
		mPresenter.setPayPresenter(payPresenter);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		mCarNumber = intent.getStringExtra("carnumber");
		mSectionName = intent.getStringExtra("sectionname");
		mSectionId = intent.getStringExtra("sectionid");
		mCardTypeId = intent.getStringExtra("cardtypeid");
		mMonthCardId=intent.getStringExtra("monthcardid");
	}

	@Override
	public void initView() {
		// A non-null monthcardid selects the renewal title and button text. In that mode the
		// button is also pinned to the bottom, but only when its parent is a FrameLayout.
		AppUiUtil.initTitleLayout(mMonthCardId==null?"办理月卡":"续费月卡",this,null);
		if(mMonthCardId!=null){
			mBtn.setText("立即续费");
			ViewGroup.LayoutParams layoutParams=mBtn.getLayoutParams();
			if(layoutParams instanceof FrameLayout.LayoutParams){
				FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)layoutParams;
				params.gravity= Gravity.BOTTOM;
			}
		}else{
			mBtn.setText("立即办理");
		}
		mCardInfo=(ResMonthCardInfo) getIntent().getSerializableExtra("monthcardinfo");
		if(mCardInfo!=null){
			onCardDetailInfo(mCardInfo);
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// With no card info yet, the count defaults to 1; with loaded info whose number is 3, the
		// request asks for 3.
		reqCardDetailInfo(mCardInfo!=null?mCardInfo.number:1);
	}

	private void reqCardDetailInfo(int number){
		// Without a card type id, no detail request is sent.
		if(!TextUtils.isEmpty(mCardTypeId)){
			mPresenter.getCardDetailInfo(mCardTypeId,mMonthCardId,number);
		}
	}

	private void reqAddMonthCard(){
		// The click does nothing until card info has loaded. A renewal pays directly against the
		// existing card id. A new card needs a non-empty car number, card type id and section id
		// and a positive count; otherwise nothing happens.
		if(mCardInfo==null)return;
		if(mMonthCardId!=null){
			toPay(mCardInfo.shouldpay,mMonthCardId,mSectionName);
		}else if(!TextUtils.isEmpty(mCarNumber)&&!TextUtils.isEmpty(mCardTypeId)&&!TextUtils.isEmpty(mSectionId)&&mCardInfo.number>0){
			mPresenter.addMonthCard(mCarNumber,mCardTypeId,mSectionId,mCardInfo.number);
		}
	}

	private void toPay(String price,String orderId,String sectionName){
		// The payment description is the header title, plus "-" and the section name when one is
		// known. For example, title "T" and section "S" give "T-S".
		mPresenter.toPay(price,orderId,mTitle.getText().toString()+(sectionName!=null?("-"+sectionName):""));
	}

	@OnClick({R.id.btn_month_card}) public void onViewClick(View view){
		switch (view.getId()){
			case R.id.btn_month_card:
				reqAddMonthCard();
				break;
		}
	}

	@Override
	public void onCardDetailInfo(ResMonthCardInfo info) {
		mCardInfo = info;
		// A null answer shows an error message and closes the screen. Null text fields are shown
		// as empty strings.
		if(mCardInfo!=null){
			mTextUnitPrice.setText(mCardInfo.charge!=null?mCardInfo.charge:"");
			mTextCount.setText(String.valueOf(mCardInfo.number));
			mTextTimeStart.setText(mCardInfo.stime!=null?mCardInfo.stime:"");
			mTextTimeEnd.setText(mCardInfo.etime!=null?mCardInfo.etime:"");
			mTextAmount.setText(getResources().getString(R.string.rmb_zh,mCardInfo.shouldpay!=null?mCardInfo.shouldpay:""));
		}else{
			showMsg("月卡信息获取失败");
			finish();
		}
	}

	@Override
	public void onApplyCardResult(ResCardApplyResult result) {
		// The id of the newly added card becomes the order id for payment, and its shouldpay
		// becomes the price.
		toPay(result.shouldpay,result.monthcardid,mSectionName);
	}

	@Override
	public void handleUserBalance(Double balance) {
		//空实现
	}
}
