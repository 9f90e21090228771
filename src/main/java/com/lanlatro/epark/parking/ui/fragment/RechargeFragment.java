/*
 * Recharge screen: the user picks one of four preset amounts or types an amount, picks a payment
 * method from the configured pay list, and presses the recharge button, which hands the method and
 * amount to the presenter. The button is disabled while the field is empty and enabled once text
 * is entered. The presenter answers through the view callbacks, which show a limit tip, refresh
 * the pay list, show a share dialog, or lock the button for a few seconds. Analytics events mark
 * the page opening, each recharge press, the payment choice and how long the page was visible.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.PayConfigure;
import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.adapter.PayListAdapter;
import com.lanlatro.epark.parking.adapter.RechargeAmountAdapter;
import com.lanlatro.epark.parking.interfaces.RechargeContract;
import com.lanlatro.epark.parking.presenter.RechargePresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ClearEditTextForWallet;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 类描述：充值
 */
public class RechargeFragment<T extends RechargePresenter> extends BasisFragment<T> implements RechargeContract.IViewSub, View.OnClickListener {
    /**
     * Counts recharge presses by logged-in users; it only feeds the debug log and is never reset.
     */
    int clickCount;

    private RechargeAmountAdapter mRechargeAmountAdapter;
    public PayListAdapter mPayListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_new;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        // A null click listener is passed, so the title's back button gets no handler from this
        // fragment.
        AppUiUtil.initTitleLayout("快速充值", getActivity(), null);
        UMAnalyzer.onEvent(mContext, "Topup_click");
        mTipsLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the clear icon's space in the layout; it becomes
        // visible once text is typed.
        mAmountClose.setVisibility(View.INVISIBLE);

        mAmountRecyclerView.setNestedScrollingEnabled(false);
        // Two columns, so the four preset amounts form a 2 by 2 grid.
        mAmountRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRechargeAmountAdapter = new RechargeAmountAdapter(getContext());
        mAmountRecyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.layout_16)));
        mAmountRecyclerView.setAdapter(mRechargeAmountAdapter);
        // Adapter positions follow this order, for example position 1 holds 200 and position 3
        // holds 50.
        mRechargeAmountAdapter.addData(500, 200, 100, 50);

        mRechargeAmountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // clearAll is true only inside unselectAny, so clicks delivered while the
                // selection is being cleared are ignored.
                if (!mAmountEdit.clearAll) {
                    Integer integer = mRechargeAmountAdapter.getListItem(position);
                    // The amount is written only when the field's input type equals 8194;
                    // otherwise the click neither fills the field nor changes the selection. For
                    // example, clicking position 1 writes "200.00", moves the cursor to the end
                    // and highlights that cell.
                    if (mAmountEdit.getInputType() == 8194) {
                        mAmountEdit.setText(String.valueOf(integer).concat(".00"));
                        mAmountEdit.setSelection(mAmountEdit.length());
                        mRechargeAmountAdapter.setSelectedPosition(position);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // With no pay configuration, mPayListAdapter stays null: the recharge button then does
        // nothing, and setPayWayType and showPayParameterInfo are ignored.
        PayConfigure pay = Configurator.getConfigure().getPay();
        if (pay != null) {
            List<ItemConfigure> list = pay.getList();
            mPayListAdapter = new PayListAdapter(getContext(), list, true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mPayListAdapter);
            mPayListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Each row's flag becomes the adapter's pay type, which onClick later reads
                    // back.
                    setPayWayType(mPayListAdapter.getListItem(position).getFlag());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        mRechargeBtn.setOnClickListener(this);
        mTipsClose.setOnClickListener(this);
        mAmountClose.setOnClickListener(this);
        mAmountEdit.setClearListener(new ClearEditTextForWallet.ClearEditListener() {
            @Override
            public void clearEditListen(int inputStart) {
                // The field was emptied, so the preset highlight is dropped and the button is
                // disabled.
                mRechargeAmountAdapter.clearSelectedPosition();
                setSubmitBtn(true);
            }

            @Override
            public void haveEditListen() {
                setSubmitBtn(false);
                mAmountClose.setVisibility(View.VISIBLE);
                String input = mAmountEdit.getText().toString();
                // Input that checkAmount rejects is left in the field; only the cursor is moved to
                // its end.
                boolean vaild = checkAmount(input);
                if (!vaild) {
                    mAmountEdit.setSelection(mAmountEdit.length());
                }
            }

            @Override
            public void unselectAny() {
                mAmountEdit.clearAll = true;
                mRechargeAmountAdapter.clearSelectedPosition();
                mAmountEdit.clearAll = false;
            }
        });
        // The button starts disabled and is enabled only after text is entered in the amount
        // field.
        setSubmitBtn(true);
        reqLimitRecharge();
        if ("taizhou".equals("zhenjiang")) {
            reqParameterList();
        }
    }

    /**
     * fragment状态改变回调
     */
    @Override
    public void onShowPageChanged(boolean visibleToUser) {
        super.onShowPageChanged(visibleToUser);
        if (visibleToUser) {
            // Visible time is measured between these start and stop calls and reported through
            // onPageDuration.
            startPageDuration();
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int showDuration) {
        super.onPageDuration(showDuration);
        // Zero or negative durations are not reported.
        if (showDuration > 0) {
            UMAnalyzer.onEvent(mContext, "Topup_lasting", showDuration);
        }
    }

    /**
     * The flag is inverted: true disables the button and false enables it.
     */
    protected void setSubmitBtn(boolean isSwitch) {
        if (isSwitch) {
            mRechargeBtn.setEnabled(false);
            mRechargeBtn.setClickable(false);
        } else {
            mRechargeBtn.setEnabled(true);
            mRechargeBtn.setClickable(true);
        }
    }

    public void setPayWayType(String type) {
        // A null type, or a missing pay list, leaves the selection untouched and sends no event.
        if (type != null && mPayListAdapter != null) {
            mPayListAdapter.setPayType(type);
            mPayListAdapter.notifyDataSetChanged();
            // Only these two flags send an analytics event; any other flag is still stored as the
            // pay type.
            if ("ITEM_PAY_ALIPAY".equals(type)) {//支付宝
                UMAnalyzer.onEvent(mContext, "Topup_alipay");
            } else if ("ITEM_PAY_WECHAT".equals(type)) {//微信
                UMAnalyzer.onEvent(mContext, "Topup_wechat");
            }
        }
    }

    public boolean checkAmount(String input) {
        // String.matches must match the whole input: "12.34", "12.", "0.5", "0." and "0" pass,
        // while "012", "1.234", ".5" and "" fail.
        return input.matches("^([1-9]\\d*\\.?\\d{0,2})|(0\\.\\d{0,2})|([1-9]\\d*)|0$");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_btn:
                UMAnalyzer.onEvent(mContext, "Topup_confirm");
                // Not-logged-in users are sent to login and the press is neither counted nor
                // submitted.
                if (AppFunctionUtil.isNotLogin(mContext, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                clickCount++;
                TagUtil.showLogDebug("点击了" + clickCount + "次");
                // With no payment method selected, the press ends silently without any message.
                if (mPayListAdapter != null && mPayListAdapter.isSelect()) {
                    String payWayType = mPayListAdapter.getPayType();
                    if (payWayType == null) {
                        return;
                    }
                    MultiPayInfo selectPayInfo = new MultiPayInfo(payWayType);
                    // An unusable pay method stops the request without feedback.
                    if (!selectPayInfo.isUsable()) {
                        return;
                    }
                    // The text is sent as typed; checkAmount is not applied here.
                    String amount = mAmountEdit.getText().toString();
                    reqRechargeChannel(selectPayInfo, amount);
                }

                break;

            case R.id.recharge_tips_close:
                mTipsLayout.setVisibility(View.GONE);
                break;
            case R.id.recharge_amount_close:
                mAmountEdit.setText("");
                mAmountClose.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void setMoneyBtn() {
        // Disables the button at once, then re-enables it INTERVAL milliseconds later unless the
        // host activity is finishing by then.
        setSubmitBtn(true);
        mRechargeBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && !mContext.isFinishing()) {
                    setSubmitBtn(false);
                }
            }
        }, INTERVAL);
    }

    /**
     * Delay in milliseconds used by setMoneyBtn, so the button stays locked for 3 seconds.
     */
    public final long INTERVAL = 3000;

    private void reqLimitRecharge() {
        mPresenter.reqLimitRecharge();
    }

    private void reqParameterList() {
        mPresenter.reqParameterList();
    }

    protected void reqRechargeChannel(MultiPayInfo mPayWay, String amount) {
        mPresenter.reqRechargeChannel(mPayWay, amount);
    }

    @Override
    public void showLimitTips(String tip) {
        mTipsTv.setText(tip);
        // Reveals the tip layout that initView hid; recharge_tips_close hides it again.
        mTipsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserBalance() {
    }

    @Override
    public void showShareDialog(ResPromotionEntity localPromotionEntity, String refid) {
        // Only the first call builds a dialog, from the entity and refid; later calls re-show that
        // stored dialog, so their entity and refid are ignored.
        if (pubDialogHelper.getShareDialog() == null) {
            localPromotionEntity.localPromoresult = "充值成功";
            localPromotionEntity.localPromoShareTitle = "分享给好友";
            localPromotionEntity.refid = refid;
            ShareRechargeDialog dialog = ShareRechargeDialog.createDialog(mContext, localPromotionEntity, "1");
            pubDialogHelper.setShareDialog(dialog);
        } else {
            pubDialogHelper.getShareDialog().show();
        }
    }

    @Override
    public void showPayParameterInfo(List<ResParameterInfo> payparameter) {
        // Without a configured pay list, the parameters from the presenter are dropped.
        if (mPayListAdapter != null) {
            mPayListAdapter.notifyData(payparameter);
        }
    }

    /**
     * 控件
     */

    public ClearEditTextForWallet mAmountEdit;


    /**
     * Filled in by RechargeFragment_ViewBinding and set back to null by its unbind, so the view
     * fields are usable only between those two calls.
     */
    public Button mRechargeBtn;

    RecyclerView mRecyclerView;
    RecyclerView mAmountRecyclerView;
    TextView mTipsTv;
    View mTipsLayout;
    View mTipsClose;
    View mAmountClose;
}
