/*
 * Drives a payment screen that takes an amount owed, the user's balance and the configured
 * third-party channels, and decides whether to pay by balance alone, by a channel alone, or by
 * both. Callers start it through the static to methods, which pack the entry flag, amount and
 * extras into an Intent; initData and onDataByRelevant read those extras per entry flag, and
 * initView builds the channel list and countdown. The balance row's selected state is the shared
 * switch: canShowBalance, compareMoney, countMoney and canPay read it to show the list, compute
 * the channel amount and enable the pay button. A pay tap goes through onPayMoney, which sets the
 * scene type and routes to payByOwn or payByEscrow, and these pick a presenter request by entry
 * flag.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.http.mode.ParamPayModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.parking.interfaces.PayContract;
import com.lanlatro.epark.parking.model.PayModel;
import com.lanlatro.epark.parking.presenter.PayPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.List;

/*
 *支付界面
 */
public class PayActivity <T extends PayPresenter> extends BasisActivity<T> implements PayContract.IViewSub {

     /**
      * Amount charged in the chosen scene; countMoney and onPayMoney set it to the full amount or
      * to amount minus balance, and most presenter requests below send it as their money string.
      */
     private BigDecimal mRealPayMoney=new BigDecimal("0.00");
     /**
      * When true, a balance smaller than the amount can still be selected and the rest paid by a
      * channel; when false, the balance row can only be selected if it covers the whole amount.
      */
     private boolean isMixedPayment=true;
     /**
      * When false, hasBalance returns false, so the balance row stays hidden, and initReq skips
      * the balance request.
      */
     private boolean hasBalancePayment=true ;
     public void setMixedPayment(boolean mixedPayment) {
          isMixedPayment = mixedPayment;
    }
     public void setHasBalancePayment(boolean hasBalancePayment) {
          this.hasBalancePayment = hasBalancePayment;
    }

    /**
     * Intent extra keys read in initData and onDataByRelevant; INTENT_BACK_STATE_IS_GOING_FLAG's
     * name and string value differ, so callers have to use the constant, not its name.
     */
    public static final String EXTRA_STRING_SHOULD_PAY="EXTRA_STRING_SHOULD_PAY";
    public static final String EXTRA_STRING_DESCRIPTION="EXTRA_STRING_DESCRIPTION";
    public static final String INTENT_FROM_FLAG="INTENT_FROM_FLAG";
    public static final String INTENT_ENTITY_FLAG="INTENT_ENTITY_FLAG";
    public static final String INTENT_PAY_NAME_TIPS_FLAG="INTENT_PAY_NAME_TIPS_FLAG";
    public static final String INTENT_BACK_STATE_IS_GOING_FLAG ="INTENT_BACK_STATE_FLAG";
    public static final String INTENT_BALANCE_PAYMENT ="INTENT_BALANCE_PAYMENT";
    public static final String INTENT_MIXED_PAYMENT ="INTENT_MIXED_PAYMENT";

    /**
     * Entry flags; to also passes each one as the startActivityForResult request code, and it
     * selects which extras are read and which presenter request a payment goes to.
     */
    public static final int INTENT_FROM_FLAG_APPLY_PARK = 0x01;
    public static final int INTENT_FROM_FLAG_RENEW_PARK = 0x02;
    public static final int INTENT_FROM_FLAG_BACK = 0x03;
    public static final int INTENT_FROM_FLAG_SCAN_BACK = 0x04;
    public static final int INTENT_FROM_FLAG_OTHER_BACK = 0x05; //代缴
    public static final int INTENT_FROM_FLAG_AUTO_PAY_POST = 0x06; //免费
    public static final int INTENT_FROM_FLAG_APPLY_CARD = 0x07; //包月卡购买

    /**
     * Result codes declared for callers; inside this class only Activity.RESULT_OK is ever set.
     */
    public static final int RESULT_SUCCESS=0x321;
    public static final int RESULT_FAILURE=0x322;
    @BindView(R.id.txt_title_record_order_pay)
     TextView mPayMoneyTv;
     @BindView(R.id.txt_record_order_money)
     TextView mBalanceMoneyTv;
     @BindView(R.id.txt_order_address)
     TextView mAddressTv;
     @BindView(R.id.txt_title_pay)
     TextView mPayBtn;
     @BindView(R.id.lv_recycleview)
     RecyclerView mRecyclerView;
     /**
      * The selected state of this row records whether balance is part of the payment; every amount
      * and button rule below reads it.
      */
     @BindView(R.id.rl_balance)
     View mBalanceRl;
     @BindView(R.id.ll_pay_count_down)
     View llPyaCoundDown;
     @BindView(R.id.cv_countdownViewTest)
     CountdownView cvPay;
     /**
      * Adapter over the configured pay channels; it holds the chosen channel type and the amount
      * text on the list, and stays null when no pay configuration exists, which turns the channel
      * methods into no-ops.
      */
     PayListAdapter  mPayListAdapter;

     /**
      * Fields filled from the Intent by onDataByRelevant according to the entry flag; fields of
      * other flows stay at their defaults.
      */
     protected BigDecimal mShouldPayMoney;
     protected int mPaySceneType;
     protected BigDecimal mBalanceMoney;
     protected int intForFrom;
     protected String parkStr;
     protected String vehicletype;
     /**
      * Sent as timeNum*60 truncated to int, e.g. 1.5 becomes "90".
      */
     protected float timeNum;
     protected String reComId;
     protected BindCarInfo carInfo;
     protected ResOrderInfo orderInfo;
     /**
      * Set only by the scan, on-behalf and auto-pay entries; when true, payments go through
      * payOrderUnderway or prepaymentparkFreePay and the countdown can run.
      */
     protected boolean isOrderGoing;
     /**
      * Set when the countdown ends; onPayMoney then shows the timeout dialog instead of paying for
      * the scan and on-behalf entries.
      */
     protected boolean isCountStop;
     protected String couponno;
     protected String orderId;

     /**
      * Starts the screen with mixed payment allowed.
      */
     public static void to(Activity activity,int from,String shouldPay,String description,Bundle bundle){
          to(activity,from, shouldPay,description,true,bundle);
     }

     /**
      * Uses PaySubActivity as the target class.
      */
     public static void to(Activity activity,int from,String shouldPay,String description,boolean isMixedPayment,Bundle bundle) {
          to(activity,from, shouldPay,description,isMixedPayment,bundle,PaySubActivity.class);
     }

     public static void to(Activity activity,int from,String shouldPay,String description,boolean isMixedPayment,Bundle bundle,Class<? extends BasisActivity> c) {
          // The entry flag is both an extra and the request code, so the caller's onActivityResult
          // can tell which flow returned; the bundle's extras are added after the fixed keys, so a
          // bundle key of the same name replaces them.
          Intent intent = new Intent(activity, c);
          intent.putExtra(INTENT_FROM_FLAG, from);
          intent.putExtra(EXTRA_STRING_SHOULD_PAY, shouldPay);
          intent.putExtra(EXTRA_STRING_DESCRIPTION,description);
          intent.putExtra(INTENT_MIXED_PAYMENT,isMixedPayment);
          intent.putExtras(bundle);
          activity.startActivityForResult(intent, from);
     }

     @Override
     public int getLayoutId() {
          return R.layout.activity_pay;
     }

     @Override
     public void initPresenter() {
          // The cast to T is unchecked, so a subclass whose T needs a different presenter has to
          // replace this method.
          mPresenter = (T) new PayPresenter(this,this,new PayModel());
     }
     @Override
     public void initData() {
          // Starts from the cached balance string; handleUserBalance replaces it when a fetched
          // value differs.
          mBalanceMoney = new BigDecimal(SettingPreferences.getInstance().getUserBalance());
          // A missing entry flag defaults to the arrears back-payment flow.
          intForFrom = getIntent().getIntExtra(INTENT_FROM_FLAG, INTENT_FROM_FLAG_BACK);
          String shouldPayMoney = getIntent().getStringExtra(EXTRA_STRING_SHOULD_PAY);
          try {//金额为空或格式有误时按0处理
               mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(shouldPayMoney)? "0" : shouldPayMoney);
          }catch (Exception e){
               mShouldPayMoney=new BigDecimal(0);
          }
          orderAddress = getIntent().getStringExtra(EXTRA_STRING_DESCRIPTION);
          // Defaults to true when the extra is absent, matching the to overload without this flag.
          boolean isMixedPayment=getIntent().getBooleanExtra(INTENT_MIXED_PAYMENT,true);
          if("taizhou".equals("zhenjiang")){
               setMixedPayment(false);
          }else {
               setMixedPayment(isMixedPayment);
          }

          // onDataByRelevant is public and overridable, and it may replace the amount and address
          // set above.
          Bundle bundle=getIntent().getExtras();
          onDataByRelevant(bundle,intForFrom,mBalanceMoney);
     }

     /**
      * Per-flow identifiers filled in onDataByRelevant and sent in the presenter requests.
      */
     private String arrearId;
     private String orderAddress;
     private String monthCardId;
     private boolean monthCardRenew;
     private String monthOrderId;
     private String monthTypeId;
     private String monthSectionId;

     public void onDataByRelevant(Bundle bundle, int from, BigDecimal balanceMoney){
          // For the arrears flow the amount comes from a double extra turned into text by
          // concatenation, so 12.5 becomes BigDecimal 12.5 and a missing extra becomes 0.0; the
          // values from initData are replaced.
          if(INTENT_FROM_FLAG_BACK==from){
                    //欠费补缴方式
                    mShouldPayMoney=new BigDecimal(""+getIntent().getDoubleExtra("arrears_money",0));
                    orderAddress=getIntent().getStringExtra("arrears_address");
                    couponno=getIntent().getStringExtra("arrears_couponno");
                    orderId =getIntent().getStringExtra("arrears_order_id");
                    arrearId = getIntent().getStringExtra("arrears_arrears_id");
                    // Null or empty ids become empty strings so they can be sent as request
                    // parameters.
                    orderId=TextUtils.isEmpty(orderId)?"":orderId;
                    arrearId=TextUtils.isEmpty(arrearId)?"":arrearId;

          }else if(INTENT_FROM_FLAG_APPLY_PARK == from || INTENT_FROM_FLAG_RENEW_PARK == from){
               //申请续费
               String paramMoney = getIntent().getStringExtra("money");
               // An empty or absent money extra counts as 0; other text is handed to BigDecimal as
               // is.
               mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(paramMoney)? "0" : paramMoney);
               orderAddress = getIntent().getStringExtra("address");
               parkStr = getIntent().getStringExtra("parkstr");
               vehicletype = getIntent().getStringExtra("vehicletype");
               // Read under the key timeunm; reqPreApply and the renew requests multiply it by 60.
               timeNum = getIntent().getFloatExtra("timeunm", 0);
               reComId = getIntent().getStringExtra("comid");
               couponno=getIntent().getStringExtra("fast_coupon");
               carInfo= (BindCarInfo) getIntent().getSerializableExtra("carplate");
               // Missing park, vehicle type or a zero duration closes the screen; finish only
               // schedules the close, so the rest of this method still returns normally.
               if(TextUtils.isEmpty(parkStr)||TextUtils.isEmpty(vehicletype)||timeNum==0){
                    TagUtil.showToast("参数错误！");
                    finish();
               }
          } else if (INTENT_FROM_FLAG_SCAN_BACK == from||INTENT_FROM_FLAG_OTHER_BACK == from
                  ||INTENT_FROM_FLAG_AUTO_PAY_POST==from) {
               // These flags need orderInfo in the Intent, since its fields are read straight
               // away.
               orderInfo = (ResOrderInfo) mContext.getIntent().getSerializableExtra(PayActivity.INTENT_ENTITY_FLAG);
               // Auto-pay charges the couponed amount, the other two the plain shouldpay amount;
               // an empty string counts as 0.
               if(INTENT_FROM_FLAG_AUTO_PAY_POST==from){
                    mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(orderInfo.shouldpayfee_coupon)? "0" : orderInfo.shouldpayfee_coupon );
               }else {
                    mShouldPayMoney = new BigDecimal(TextUtils.isEmpty(orderInfo.shouldpay)? "0" : orderInfo.shouldpay);
               }
               orderAddress = getIntent().getStringExtra(INTENT_PAY_NAME_TIPS_FLAG);
               isOrderGoing = getIntent().getBooleanExtra(INTENT_BACK_STATE_IS_GOING_FLAG,false);
               orderId =orderInfo.orderid;
               arrearId = orderInfo.arrearid;
               orderId=TextUtils.isEmpty(orderId)?"":orderId;
               arrearId=TextUtils.isEmpty(arrearId)?"":arrearId;

          } else if(INTENT_FROM_FLAG_APPLY_CARD == from){
               // Same double-to-text parsing as the arrears flow, e.g. 30.0 stays 30.0.
               mShouldPayMoney = new BigDecimal(""+getIntent().getDoubleExtra("should_pay_money",0));
               orderAddress = getIntent().getStringExtra("order_address");
               // monthCardRenew picks the renew request in payMonthCardOrder, which also needs
               // monthCardId to be non-null.
               monthCardId = getIntent().getStringExtra("month_card_id");
               monthCardRenew = getIntent().getBooleanExtra("month_card_renew",false);
               monthOrderId = getIntent().getStringExtra("month_order_id");
               monthTypeId = getIntent().getStringExtra("month_type_id");
               monthSectionId = getIntent().getStringExtra("month_section_id");

          }


     }



     @Override
     public void initView() {
          // handleUserBalance calls initView again, so the adapter is built only once behind the
          // null guard while texts, the balance row and the countdown are refreshed each time.
          AppUiUtil.initTitleLayout("支付",this,true,null);
          // setPayLayoutVisibility does nothing until the adapter exists, so on the first call
          // only the countdown is hidden here and compareMoney later decides the list's
          // visibility.
          llPyaCoundDown.setVisibility(View.GONE);
          setPayLayoutVisibility(View.GONE);
               PayConfigure pay = Configurator.getConfigure().getPay();
               if (pay != null&&mPayListAdapter==null) {
                    List<ItemConfigure> list = pay.getList();
                    mPayListAdapter = new PayListAdapter(this, list,false);
                    mRecyclerView .setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(mPayListAdapter);
                    mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                         @Override
                         public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                              // Choosing a channel updates the stored type, recomputes the shown
                              // amount and re-evaluates the pay button.
                              setPayWayType(mPayListAdapter.getListItem(position).getFlag());
                         }

                         @Override
                         public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                              return false;
                         }
                    });
               }
          mPayMoneyTv.setText(getString(R.string.rmb,MathsUtil.formatMoneyData(String.valueOf(mShouldPayMoney))));
          mBalanceMoneyTv.setText(getString(R.string.rmb_zh,MathsUtil.formatMoneyData(String.valueOf(mBalanceMoney))));
          mAddressTv.setText(orderAddress);
          //开启支付倒计时
          if((INTENT_FROM_FLAG_APPLY_PARK == intForFrom || INTENT_FROM_FLAG_RENEW_PARK == intForFrom || INTENT_FROM_FLAG_BACK == intForFrom)){
          }else if(INTENT_FROM_FLAG_SCAN_BACK == intForFrom||INTENT_FROM_FLAG_OTHER_BACK == intForFrom
                  ||INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom){

               // The countdown runs only for an order still in progress with a positive
               // effectiveduration, converted as effectiveduration*60*1000 milliseconds, e.g. 15
               // gives 900000.
               try {
                    if(isOrderGoing && orderInfo != null && orderInfo.effectiveduration>0){
                         llPyaCoundDown.setVisibility(View.VISIBLE);
                         // Stopping first restarts the timer from full when initView runs again.
                         cvPay.stop();
                         cvPay.start(orderInfo.effectiveduration*60*1000l);
                         cvPay.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                              @Override
                              public void onEnd(CountdownView cv) {
                                   // Marks the order as expired so a later pay tap shows the
                                   // timeout dialog again.
                                   cvPay.stop();
                                   isCountStop=true;
                                   showCountDownDialog();
                              }
                         });
                    }
               }catch (Exception e){
                    e.printStackTrace();
               }

          }

          // Runs after the views and adapter exist, since it drives compareMoney and canPay.
          canShowBalance();
          setOnInteractListener();
     }

     /**
      * Shows and preselects the balance row when balance exists and either mixed payment is on or
      * the balance covers the amount, e.g. balance 3.00, amount 5.00 with mixed off leaves it
      * visible but unselected; then list visibility and the button are recalculated.
      */
     protected void canShowBalance() {
          if(!hasBalance()){
               mBalanceRl.setVisibility(View.GONE);
               mBalanceRl.setSelected(false);
          }else{
               if(isMixedPayment||isEnoughBalance()) {
                    mBalanceRl.setSelected(true);
               }else {
                    mBalanceRl.setSelected(false);
               }
               mBalanceRl.setVisibility(View.VISIBLE);
          }
          compareMoney();
          canPay();
     }

     protected boolean hasBalance(){
          // BigDecimal compareTo returns -1, 0 or 1, so ==1 means strictly positive; a zero or
          // negative balance hides the row.
          return hasBalancePayment&&mBalanceMoney.compareTo(new BigDecimal("0.00"))==1;
     }
     protected boolean isEnoughBalance(){
          // True when balance is at least the amount; compareTo ignores scale, so 5.00 against 5
          // counts as enough.
          return mBalanceMoney.compareTo(mShouldPayMoney)!=-1;
     }

     @Override
     public void initReq() {
          super.initReq();
          // The balance is requested only when balance payment is on; handleUserBalance is the
          // view callback that receives a balance.
          if(hasBalancePayment){
               mPresenter.reqBalance();
          }

     }
     /**
      * Recomputes mRealPayMoney and shows it formatted with the 元 suffix on the list, e.g. 5.00
      * owed with 3.00 balance selected shows the formatted 2.00.
      */
     private void refreshMoney(){
          if(mRealPayMoney != null&&mPayListAdapter != null){
               countMoney();
               String s = MathsUtil.formatMoneyData(String.valueOf(mRealPayMoney)).concat("元");
               mPayListAdapter.setMoneyStr(s);
               mPayListAdapter.notifyDataSetChanged();

          }
     }
     /**
      * A null type asks the adapter for its default channel; either way the shown amount and the
      * pay button are refreshed.
      */
     public void setPayWayType(String type){
          if(mPayListAdapter != null){
              if(type==null){
                   mPayListAdapter.loadDefaultPayType();
              }else {
                   mPayListAdapter.setPayType(type);
              }
               refreshMoney();
               mPayListAdapter.notifyDataSetChanged();
               canPay();
          }
     }
     /**
      * Reapplies the adapter's current type, which refreshes the shown amount after the balance
      * row toggles.
      */
     public void restPayWayType(){
          if(mPayListAdapter != null){
               setPayWayType(mPayListAdapter.getPayType());
          }

     }

     /**
      * Clears the chosen channel and re-evaluates the button through canPay.
      */
     public void clearPayWayType(){
          if(mPayListAdapter != null){
               mPayListAdapter.setPayType(null);
               mPayListAdapter.notifyDataSetChanged();
               canPay();
          }

     }
     /**
      * A channel counts only while the list is visible and the adapter reports a selection, so a
      * hidden list never enables the button.
      */
     protected boolean hasThirdPay(){
          return mPayListAdapter!=null&&mRecyclerView!=null&&mRecyclerView.getVisibility()==View.VISIBLE&&mPayListAdapter.isSelect();

     }

     /**
      * Refreshes the amount before showing or hiding, so the list never appears with a stale
      * figure.
      */
     protected void setPayLayoutVisibility(int visibility){
          if(mPayListAdapter!=null&&mRecyclerView!=null){
               refreshMoney();
               mRecyclerView.setVisibility(visibility);
          }
     }
     private void setOnInteractListener() {

          // Toggling the balance row is allowed only when mixed payment is on or the balance
          // covers the amount; otherwise it is forced off with a message.
          mBalanceRl.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    if (isMixedPayment||isEnoughBalance()) {
                         mBalanceRl.setSelected(!mBalanceRl.isSelected());
                         // The amount is recomputed for the new selection before list visibility,
                         // and visibility before the button, because canPay reads the list's
                         // visibility.
                         restPayWayType();
                         compareMoney();
                         canPay();
                    }else {
                         mBalanceRl.setSelected(false);
                         showMsg("余额不足");
                    }
               }
          });

          mPayBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    toPayMoney();
               }
          });

     }
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);

          // A successful child activity finishes this screen with RESULT_OK for the scan flow (by
          // request code), for on-behalf and auto-pay (by entry flag), and for the countdown screen.
          if(resultCode == Activity.RESULT_OK){
               if(requestCode == INTENT_FROM_FLAG_SCAN_BACK) {
                    setResult(RESULT_OK);
                    finish();
                    return ;
               }
          }
          // Here the entry flag, not the request code, decides, so any child returning RESULT_OK
          // closes the on-behalf and auto-pay flows.
          if(INTENT_FROM_FLAG_OTHER_BACK == intForFrom||INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom){
               if(resultCode == Activity.RESULT_OK){
                    setResult(RESULT_OK);
                    finish();
                    return ;
               }

          }
          // An auto-pay request code also closes the screen on RESULT_OK, whatever the entry flag.
          if(resultCode==Activity.RESULT_OK){
               if(requestCode==INTENT_FROM_FLAG_AUTO_PAY_POST){
                    setResult(RESULT_OK);
                    finish();
               }
          }
     }
     /**
      * With balance selected but short, only the shortfall is charged, e.g. 8.00 owed with 3.50
      * balance gives 4.50; with enough balance the full amount is kept for payByOwn.
      */
     private void countMoney(){
          if(mBalanceRl.isSelected()){
               if(isEnoughBalance()){
                    mRealPayMoney=mShouldPayMoney;
               }else {
                    mRealPayMoney=mShouldPayMoney.subtract(mBalanceMoney);
               }
          }else{
               mRealPayMoney=mShouldPayMoney;
          }
     }

    /**
     * Hides the channel list only when the selected balance covers the whole amount; otherwise the
     * list is shown for the remainder or the full amount.
     */
    protected void compareMoney() {

          if(mBalanceRl.isSelected()){
               if(isEnoughBalance()){
                    setPayLayoutVisibility(View.GONE);
               }else {
                    setPayLayoutVisibility(View.VISIBLE);
               }
          }else{
               setPayLayoutVisibility(View.VISIBLE);
          }
     }

     /**
      * The button is enabled when selected balance covers everything or a visible channel is
      * chosen; all other cases disable it.
      */
     protected void canPay(){
          if(mBalanceRl.isSelected()){
               if(isEnoughBalance()){
                    mPayBtn.setEnabled(true);
               }else {
                    if(hasThirdPay()){
                         mPayBtn.setEnabled(true);
                    }else {
                         mPayBtn.setEnabled(false);
                    }
               }
          }else{
               if(hasThirdPay()){
                    mPayBtn.setEnabled(true);
               }else {
                    mPayBtn.setEnabled(false);
               }
          }

     }


     /**
      * Passes the amount last computed by countMoney; onPayMoney sets it again for each case.
      */
     private void toPayMoney(){
          onPayMoney(intForFrom,mRealPayMoney);
     }
     protected void onPayMoney(int from,BigDecimal realPayMoney) {
          // An expired in-progress order on the scan or on-behalf entries is stopped before any
          // payment.
          if((INTENT_FROM_FLAG_SCAN_BACK == intForFrom||INTENT_FROM_FLAG_OTHER_BACK == intForFrom)
                  && isOrderGoing &&isCountStop) {
               showCountDownDialog();return;
          }
          if(mBalanceRl.isSelected()){
               // Catches a selected row when balance is zero or balance payment is off.
               if(!hasBalance()){
                    showMsg("余额不足");
                    return;
               }
               if(isEnoughBalance()){
                    // The scene type is set first because payByOwn and payByEscrow copy it into
                    // MultiPayInfo.
                    mPaySceneType = MultiPayInfo.CASE_TYPE_BALANCE;
                    mRealPayMoney = mShouldPayMoney;
                    payByOwn();
                    payBalanceUMAnalyzer(intForFrom);
               }else {
                    mPaySceneType = MultiPayInfo.CASE_TYPE_BOTH;
                    // Mixed case: balance covers part and the channel is charged the difference.
                    mRealPayMoney=mShouldPayMoney.subtract(mBalanceMoney);
                    payByEscrow();
                    payBothUMAnalyzer(intForFrom);
               }
          }else{
               mPaySceneType = MultiPayInfo.CASE_TYPE_THIRD;
               mRealPayMoney = mShouldPayMoney;
               MultiPayInfo multiPayInfo = payByEscrow();
               // Channel analytics are logged only when a request was sent; payByEscrow returns
               // null when no usable channel or amount exists.
               if (multiPayInfo!=null){
                    payThirdUMAnalyzer(intForFrom,multiPayInfo.getSelectType());
               }
          }
     }

     /**
      * Logs a balance-payment event for the arrears and scan/on-behalf entries only; other entries
      * log nothing.
      */
     protected void payBalanceUMAnalyzer(int intForFrom){
          switch (intForFrom){
               case INTENT_FROM_FLAG_BACK:
                    UMAnalyzer.onEvent(mContext,"Overdue_balance");
                    break;
               case INTENT_FROM_FLAG_SCAN_BACK:
               case INTENT_FROM_FLAG_OTHER_BACK:
                    UMAnalyzer.onEvent(mContext,"onbehalf_balance");
                    break;
          }
     }

     /**
      * Same entry mapping as the balance event, for payments combining balance and a channel.
      */
     protected void payBothUMAnalyzer(int intForFrom){
          switch (intForFrom){
               case INTENT_FROM_FLAG_BACK:
                     UMAnalyzer.onEvent(mContext, "Overdue_combination");
                    break;
               case INTENT_FROM_FLAG_SCAN_BACK:
               case INTENT_FROM_FLAG_OTHER_BACK:
                     UMAnalyzer.onEvent(mContext, "onbehalf_combination");
                    break;
          }

     }

     /**
      * The event name depends on both entry and channel; channel types other than the two listed
      * log nothing.
      */
     protected void payThirdUMAnalyzer(int intForFrom,String selectType){
          switch (intForFrom){
               case INTENT_FROM_FLAG_BACK:
                    if("ITEM_PAY_ALIPAY".equals(selectType)) {
                         UMAnalyzer.onEvent(mContext, "Overdue_alipay");
                    }else if("ITEM_PAY_WECHAT".equals(selectType)){
                         UMAnalyzer.onEvent(mContext, "Overdue_wechat");
                    }
                    break;
               case INTENT_FROM_FLAG_SCAN_BACK:
               case INTENT_FROM_FLAG_OTHER_BACK:
                    if("ITEM_PAY_ALIPAY".equals(selectType)){
                         UMAnalyzer.onEvent(mContext, "onbehalf_alipay");
                    }else if("ITEM_PAY_WECHAT".equals(selectType)){
                         UMAnalyzer.onEvent(mContext, "onbehalf_wechat");
                    }
                    break;
          }
     }
     

     /**
      * Used when the countdown ends and on a pay tap after it ended; the dialog's callback
      * finishes this screen.
      */
     protected void showCountDownDialog(){
          showOnlyMsgDialog("支付已取消,请重新获取订单信息", "支付超时",
               new PubDialogHelper.PubDialogListener() {
                    @Override
                    public void callBack() {
                         mContext.finish();
                    }
               },false);
     }


     /**
      * Marker sent with requests: "1" only for the on-behalf entry, "0" for all others.
      */
     public static String getissubstitute(int intForFrom) {
          return INTENT_FROM_FLAG_OTHER_BACK==intForFrom? "1" : "0" ;
     }


     /**
      * 余额支付
      */
     protected void payByOwn(){
          // Rejects only negative amounts; zero passes, so a zero amount can still be settled by
          // balance.
          if(mRealPayMoney.compareTo(new BigDecimal("0.00"))==-1){
               showMsg("支付金额有误");
               return;
          }
          // Balance payment is described by the TYPE_OWN type with paytype "1" and the current
          // scene type.
          MultiPayInfo multiPayInfo=new MultiPayInfo("TYPE_OWN");
          multiPayInfo.paytype="1";
          multiPayInfo.setPaySceneType(mPaySceneType);
          onPayByOwn(intForFrom,multiPayInfo,mRealPayMoney);
     }

     /**
      * Routes a balance payment by entry flag: arrears-style entries go to the in-progress or
      * arrears request, apply and renew use their own requests, auto-pay sends paytype "1", and
      * month cards go to payMonthCardOrder.
      */
     protected void onPayByOwn(int intForFrom,MultiPayInfo multiPayInfo,BigDecimal realPayMoney) {

          if(INTENT_FROM_FLAG_BACK == intForFrom || INTENT_FROM_FLAG_SCAN_BACK == intForFrom||INTENT_FROM_FLAG_OTHER_BACK == intForFrom){
               if(isOrderGoing) {
                    payOrderUnderway(multiPayInfo);//进行中的订单
               }else {
                         reqBackArrearsByOwn(multiPayInfo);
               }
          }else if(INTENT_FROM_FLAG_APPLY_PARK == intForFrom){
               reqPreApply();
          }else if(INTENT_FROM_FLAG_RENEW_PARK == intForFrom){
               reqPreRenew();
          }else if(INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom) {
               reqParkFreePay("1");
          }else if(INTENT_FROM_FLAG_APPLY_CARD == intForFrom) {
               payMonthCardOrder(multiPayInfo);
          }
     }



     /**
      * 第三方支付
      */
     protected MultiPayInfo payByEscrow() {
          // Needs a strictly positive amount, else it shows an error and returns null; it also
          // returns null without a message when no channel is selected or the chosen type is not
          // usable.
          if(mRealPayMoney.compareTo(new BigDecimal("0.00"))==1) {
               if (mPayListAdapter != null && mPayListAdapter.isSelect()) {
                    String payType = mPayListAdapter.getPayType();
                    if (hasThirdPay() && payType == null) {
                         return null;
                    }
                    MultiPayInfo multiPayInfo = new MultiPayInfo(payType);
                    if (!multiPayInfo.isUsable()) {
                         return null;
                    }
                    multiPayInfo.setPaySceneType(mPaySceneType);
                    // The chosen channel is stored as the user's pay preference before the request
                    // is sent.
                    SettingPreferences.getInstance().setUserPayWay(payType);
                    onPayByEscrow(intForFrom, multiPayInfo, mRealPayMoney);
                    return multiPayInfo;
               }
          }else {
               showMsg("支付金额有误");
          }
          return null;
     }

     /**
      * Arrears-style entries route as in onPayByOwn except that unpaid arrears go through
      * reqBackOrder; auto-pay sends only for an in-progress order, and apply and renew share one
      * request told apart by "1" or "2".
      */
     protected void onPayByEscrow(int intForFrom,MultiPayInfo multiPayInfo,BigDecimal realPayMoney) {
          if(INTENT_FROM_FLAG_BACK == intForFrom || INTENT_FROM_FLAG_SCAN_BACK == intForFrom||INTENT_FROM_FLAG_OTHER_BACK == intForFrom){
               if(isOrderGoing) {
                    payOrderUnderway(multiPayInfo);//进行中的订单
               }else {
                         reqBackOrder(multiPayInfo);
               }
          }else if(INTENT_FROM_FLAG_AUTO_PAY_POST == intForFrom) {

               if(isOrderGoing){
                    prepaymentparkFreePay(multiPayInfo);
               }

          }else if(INTENT_FROM_FLAG_APPLY_PARK == intForFrom || INTENT_FROM_FLAG_RENEW_PARK == intForFrom){
               String payType = null;
               if(INTENT_FROM_FLAG_APPLY_PARK == intForFrom){
                    payType = "1";//申请
               } else{
                    payType = "2";//续费
               }
               reqPreChannelApply(payType,multiPayInfo);
          }else if(INTENT_FROM_FLAG_APPLY_CARD == intForFrom) {
               payMonthCardOrder(multiPayInfo);
          }
     }


     /**
      * 欠缴补费
      */
     private void reqBackArrearsByOwn(MultiPayInfo multiPayInfo){

          // The balance arrears request is keyed by orderId, while reqBackOrder uses arrearId.
          ParamPayModel paramPayModel=new ParamPayModel
                  (multiPayInfo,String.valueOf(mRealPayMoney),orderId,getissubstitute(intForFrom));

          paramPayModel.couponno =couponno;
          mPresenter.reqArrearsOwn(paramPayModel);
     }

     private void reqBackOrder(MultiPayInfo multiPayInfo) {

          ParamPayModel paramPayModel=new ParamPayModel
                  (multiPayInfo,String.valueOf(mRealPayMoney),arrearId,getissubstitute(intForFrom));

          paramPayModel.couponno =couponno;
          // Goes through the protected reqBackChargeNum rather than calling the presenter
          // directly.
          reqBackChargeNum(paramPayModel);
     }

     protected void reqBackChargeNum(ParamPayModel paramPayModel) {
          mPresenter.reqBackChargeNum(paramPayModel);
     }

     /**
      * 申请
      */
     private void reqPreApply() {
          // The duration is timeNum*60 truncated, e.g. 0.5 gives "30"; default plate, vehicle type
          // and pay type are cached after the request is issued.
          mPresenter.reqPreApply(parkStr,String.valueOf((int) (timeNum*60)),vehicletype,reComId,String.valueOf(mRealPayMoney),couponno,carInfo);
          setDefaultCacheType();

     }

     private void reqPreRenew() {
          // A balance renewal sends only park, duration and com id, with no amount.
          mPresenter.reqApplyRenew(parkStr,String.valueOf((int) (timeNum*60)),reComId);
     }

     private void reqPreChannelApply(String applyType, MultiPayInfo multiPayInfo) {
          // Here the defaults are cached before the request, unlike reqPreApply.
          setDefaultCacheType();
          mPresenter.reqPreEscrowApply(parkStr,String.valueOf((int) (timeNum*60)),vehicletype,String.valueOf(mRealPayMoney),applyType,reComId,couponno,carInfo,multiPayInfo);
     }

     /**
      * The plate is stored only when a car was passed; vehicle type and pay type "1" are stored
      * every time.
      */
     private void setDefaultCacheType() {
          if (carInfo!=null){
               SettingPreferences.getInstance().setDefaultCarPlate(carInfo.getCarnumber());
          }
          SettingPreferences.getInstance().setDefaultCarType(vehicletype);
          SettingPreferences.getInstance().setDefaultPayType("1");
     }

     /**
      * 停车中
      */
     private void payOrderUnderway(MultiPayInfo multiPayInfo) {
          String subStitude = getissubstitute(intForFrom);
          // Needs orderInfo, which only the scan, on-behalf and auto-pay entries load; the arrears
          // entry never sets isOrderGoing, so it does not get here.
          mPresenter.payOrderUnderway(orderInfo.orderid,orderInfo.comid,orderInfo.berthcode,subStitude,orderInfo.mebid,"3",orderInfo.cartype,orderInfo.carplate,orderInfo.applyduration,String.valueOf(mRealPayMoney),multiPayInfo);
     }

     private void payMonthCardOrder(MultiPayInfo multiPayInfo) {
          // Nothing is sent when monthCardId is missing; a renewal also passes the order, type and
          // section ids.
          if(monthCardId != null && mRealPayMoney !=null){
               if(monthCardRenew){
                    mPresenter.payMonthCardOrderRenew(monthCardId,monthOrderId,monthTypeId,monthSectionId,String.valueOf(mRealPayMoney),multiPayInfo);
               }else{
                    mPresenter.payMonthCardOrder(monthCardId,String.valueOf(mRealPayMoney),multiPayInfo);
               }
          }
     }

    public void reqParkFreePay(String paytype) {
          // Sends the stored order with the given paytype; balance payments pass "1".
          mPresenter.parkFreePay(paytype,orderInfo);
    }

     private void prepaymentparkFreePay(MultiPayInfo multiPayInfo) {
          // Sends the stored order with the channel amount for an in-progress auto-pay.
          mPresenter.prepaymentparkFreePay(orderInfo,String.valueOf(mRealPayMoney),multiPayInfo);
     }

     /************************************************************************************************************
      *
      *      接口回调
      *
      *
      *************************************************************************************************************
      */

     @Override
     public void handleUserBalance(Double balance) {
          // Shows the fetched balance right away, then rebuilds only if it differs from the cached
          // value; compareTo ignores scale, so cached 10.00 and fetched 10.0 count as equal.
          mBalanceMoneyTv.setText(MathsUtil.formatMoneyData(String.valueOf(balance))
                  .concat("元"));
          BigDecimal curBalance = new BigDecimal(String.valueOf(balance));
          if(mBalanceMoney.compareTo(curBalance)!=0) {
               // The new value is written through DataFormatUtil and read back, so mBalanceMoney
               // follows the stored text rather than the raw double.
               SettingPreferences.getInstance().setUserBalance(DataFormatUtil.doubleTo2pRTstr(balance));
               mBalanceMoney=new BigDecimal(SettingPreferences.getInstance().getUserBalance());
               // initView reruns to refresh texts, the balance row and the countdown; its null
               // guard keeps the adapter from being rebuilt.
               initView();
          }
     }

}
