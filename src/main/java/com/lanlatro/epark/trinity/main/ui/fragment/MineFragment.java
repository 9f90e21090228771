/*
 * Shows the user's page as a grid of configured items and sends each tap to a screen chosen by the
 * item's flag string. The layout, span count and item list come from the mine configuration that
 * getLayoutId reads, so getLayoutId must run before initView; with no configuration, initView
 * leaves the list without adapter or layout manager. The account is requested again after a login
 * result, on the login bus event and whenever the page becomes visible. The presenter's completion
 * then redraws the adapter, so badges such as the unread feedback count are rebound from the
 * presenter's user model. A second, HTML presenter fetches guide page addresses.
 */
package com.lanlatro.epark.trinity.main.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.MineConfigure;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.ComplaintActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.mine.ui.activity.FeedbackActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.main.adapter.MineAdapter;
import com.lanlatro.epark.trinity.main.interfaces.MineContract;
import com.lanlatro.epark.trinity.main.presenter.MinePresenter;
import com.lanlatro.epark.trinity.mine.ui.activity.MonthCardActivity;
import com.lanlatro.epark.trinity.utils.MineItemView2Decoration;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class MineFragment extends BasisFragment<MinePresenter> implements MineContract.IViewSub, AboutUsContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener, MineAdapter.OnExtendIteClickListener, HtmlPresenter.OnHtmlAddressListener{

    RecyclerView mRecyclerView;
    protected MineAdapter mMineAdapter;

    /**
     * Set in getLayoutId. Version code 2 picks the second layout and, in initView, turns off
     * nested scrolling and adds the divider decoration.
     */
    protected MineConfigure mMineConfigure;

    @Override
    public int getLayoutId() {
        // getLayoutId is the first place the configuration is read, and initView relies on this
        // field having been set here.
        mMineConfigure = Configurator.getConfigure().getMine();
        if (mMineConfigure != null && mMineConfigure.getVersionCode() == 2) {
            return R.layout.trinity_fragment_mine2;
        }
        return R.layout.trinity_fragment_mine;
    }


    @Override
    public void initPresenter() {
        // Both presenters take this fragment as their view. The HTML presenter reports fetched
        // addresses back through onHtmlAddress by way of the listener set on the next line.
        mPresenter = new MinePresenter(getActivity(), this, null);
        mHtmlPresenter = new HtmlPresenter(getActivity(), this, null);
        mHtmlPresenter.setOnHtmlAddressListener(this);
        addOtherPs(mHtmlPresenter);
    }

    @Override
    public void initData() {
        // Registers this fragment on the default bus, so the @RxBusReact methods receive the
        // LOGIN_EXIT_FLAG and HEAD_UPDATE_FLAG events.
        RxBus.getDefault().register(this, true);
    }

    @Override
    public void initView(View view) {
        if (mMineConfigure == null) return;

        int spanCount = mMineConfigure.getItemSpanCount();
        // A configured span count of zero or less falls back to one column, because
        // GridLayoutManager throws IllegalArgumentException for counts below 1. For example, 0
        // gives 1 and 4 stays 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount > 0 ? spanCount : 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        List<ItemConfigure> list = mMineConfigure.getList();
        // The adapter comes from getMineAdapter, which a subclass may override to supply another
        // adapter for the same item list.
        mMineAdapter = getMineAdapter(getContext(), list);
        mRecyclerView.setAdapter(mMineAdapter);
        mMineAdapter.setOnExtendIteClickListener(this);
        mMineAdapter.setOnItemClickListener(this);

        UMAnalyzer.onEvent(mContext, "Me_page");

        if (mMineConfigure.getVersionCode() == 2) {
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.addItemDecoration(new MineItemView2Decoration(getContext(), R.color.background_01));
        }
    }

    public MineAdapter getMineAdapter(Context context, List<ItemConfigure> datas) {
        return new MineAdapter(context, datas);
    }

    @Override
    public void onExtendItem(ViewHolder holder, ItemConfigure item, String flag, int position) {
        switch (flag) {
            case "ITEM_MINE_FEEDBACK":
                UserModel userModel = mPresenter.getUserModel();
                if (userModel != null) {
                    int count = userModel.getUnreadcnt();//未读消息总数
                    if (count > 0) {
                        // Counts above 9 are capped, so 12 shows "9+" and 3 shows "3". A zero or
                        // negative count, or no user model, hides the badge.
                        holder.setText(R.id.item_mine_striking, count > 9 ? "9+" : String.valueOf(count));
                        holder.setVisible(R.id.item_mine_striking, true);
                    } else {
                        holder.setVisible(R.id.item_mine_striking, false);
                    }
                } else {
                    holder.setVisible(R.id.item_mine_striking, false);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        // The flag string alone picks the action, and a flag not listed below does nothing. A null
        // flag would throw NullPointerException in the string switch.
        ItemConfigure action = mMineAdapter.getListItem(position);
        String direction = action.getFlag();
        switch (direction) {
            case "ITEM_MINE_HEAD":
                // isNotLogin is called with the login request code, the code onActivityResult treats
                // as a completed login.
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    UMAnalyzer.onEvent(mContext, "Me_login");
                } else {
                    UMAnalyzer.onEvent(mContext, "Me_info");
                    // onActivityResult here reacts only to the login and register request codes,
                    // not to 10.
                    PersonalInfoActivity.to(getActivity(), 10);
                }
                break;

            case "ITEM_MINE_WALLET":
                // The analytics event is sent before the login check, so taps by logged-out users
                // are counted too. Some cases, such as violation inquiry, send no event at all.
                UMAnalyzer.onEvent(mContext, "Me_wallet");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    // return and break end the method the same way here, since nothing follows the
                    // switch.
                    return;
                }
                AppFunctionUtil.toWallet(getActivity(), null);
                break;

            case "ITEM_MINE_VIOLATION_INQUIRY":
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                AppFunctionUtil.toViolationInquiry(getActivity());
                break;

            case "ITEM_MINE_MONTH_CARD":
                UMAnalyzer.onEvent(mContext, "Me_monthlypass");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                startActivity(new Intent(getActivity(), MonthCardActivity.class));
                break;

            case "ITEM_MINE_COUPON":
                UMAnalyzer.onEvent(mContext, "Me_coupon");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                CouponSubActivity.to(getActivity());
                break;

            case "ITEM_MINE_DISCOUNT":
                UMAnalyzer.onEvent(mContext, "Me_discount");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                startActivity(new Intent(getActivity(), DiscountActivity.class));
                break;

            case "ITEM_MINE_INTEGRAL":
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                CouponSubActivity.to(getActivity());
                break;

            case "ITEM_MINE_BIND_PLATES":
                UMAnalyzer.onEvent(mContext, "Me_licenceplatebinding");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                BindPlatesActivity.to(getContext());
                break;
            case "ITEM_MINE_INVOICE_APPLY":
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }

                break;
            case "ITEM_MINE_INVOICE":
                UMAnalyzer.onEvent(mContext, "Me_invoice");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                if (Configurator.support().isNeedDivideInvoiceArea()) {
                    startActivity(new Intent(getActivity(), ElectronicInvoiceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivity.class));
                }
                break;

            case "ITEM_MINE_PARK_RECORD":
                // 统计停车记录停车主页模块点击量
                UMAnalyzer.onEvent(mContext, "Me_record");
                // The parking record is the only item here that opens without a login check after
                // its event; it hands the stop-record page type to AppFunctionUtil to switch to.
                AppFunctionUtil.swithNativePage(getActivity(), MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                break;

            case "ITEM_MINE_RESERVED_RECORD":
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                startActivity(new Intent(getActivity(), RefreshReservedRecordActivity.class));
                break;

            case "ITEM_MINE_OFFLINE_MAP":
                // The offline map opens without a login check.
                UMAnalyzer.onEvent(mContext, "Me_offlinemap");
                Intent it = new Intent(getActivity(), OfflineMapActivity.class);
                startActivity(it);
                break;

            case "ITEM_MINE_OPERATION_GUID":
                // The address for "operationguide" comes back through onHtmlAddress, which in this
                // class returns false and takes no further step.
                reqHtmlAddress("operationguide");
                break;
            case "ITEM_MINE_FEEDBACK":
                UMAnalyzer.onEvent(mContext, "Me_advice");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                // Every test compares fixed literals, and only "zhenjiang".equals("zhenjiang") is
                // true, so the outer condition always passes. Both inner tests compare other
                // literals against "zhenjiang" and are false, so feedback always opens through
                // FeedbackActivity.to(getContext()) without a count, and ComplaintActivity is not
                // reached.
                if ("lijiang".equals("zhenjiang") || "zhongshan".equals("zhenjiang") || "luoyang".equals("zhenjiang")
                        || "zhenjiang".equals("zhenjiang") || "huzhou".equals("zhenjiang") || "wufeng".equals("zhenjiang") || "nanjing".equals("zhenjiang")
                        || "changyang".equals("zhenjiang") || "zhuzhou".equals("zhenjiang") || "huangdao".equals("zhenjiang")
                        || "yueyang".equals("zhenjiang")) {
                    if ("luoyang".equals("zhenjiang")) {
                        UserModel userModel = mPresenter.getUserModel();
                        int unRead = -1;
                        if (userModel != null) {
                            unRead = userModel.getUnreadcnt();
                        }
                        FeedbackActivity.to(getContext(), unRead);
                    } else if ("changyang".equals("zhenjiang") || "huangdao".equals("zhenjiang")) {
                        UserModel userModel = mPresenter.getUserModel();
                        int unRead = -1;
                        if (userModel != null) {
                            unRead = userModel.getMsgcount();
                        }
                        FeedbackActivity.to(getContext(), unRead);
                    } else {
                        FeedbackActivity.to(getContext());
                    }
                } else {
                    ComplaintActivity.to(getContext());
                }
                break;

            case "ITEM_MINE_ABOUT_US":
                UMAnalyzer.onEvent(mContext, "Me_aboutus");
                // Controller may map this flag to a replacement activity class. A null result
                // falls back to AboutUsActivity, which also opens without a login check.
                Class aboutClass = Controller.intent().getClass("ITEM_MINE_ABOUT_US");
                if (aboutClass == null) aboutClass = AboutUsActivity.class;
                startActivity(new Intent(getContext(), aboutClass));
                break;
            case "ITEM_MINE_SETTING":
                UMAnalyzer.onEvent(mContext, "Me_setup");
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
                    return;
                }
                SettingActivity.to(getActivity());
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed, so no item reacts to them.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login prompt and registration with RESULT_OK count as a successful login and reuse
        // the same path as the login bus event.
        if ((requestCode == AppFunctionUtil.DEFAULT_REGISTER_REQ_CODE || requestCode == AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)
                && resultCode == Activity.RESULT_OK) {
            changeLoginState(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with hide and show calls onHiddenChanged, not onResume. Between them,
        // this method and onResume request the account each time the page becomes visible.
        if (!hidden) {
            requestUserAccount();
        }
    }

    //统计时间
    @Override
    public void onShowPageChanged(boolean visible) {
        super.onShowPageChanged(visible);
        if (visible) {
            // Timing starts when the page is shown and stops when it is hidden, and the measured
            // length arrives in onPageDuration. The page-view event is also sent on each show, on
            // top of the one sent in initView.
            startPageDuration();
            UMAnalyzer.onEvent(mContext, "Me_page");
        } else {
            stopPageDuration();
        }
    }

    @Override
    protected void onPageDuration(int duration) {
        super.onPageDuration(duration);
        // A duration of zero or less is not reported.
        if (duration > 0) {
            UMAnalyzer.onEvent(mContext, "Me_time", duration);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the fragment is hidden, so a resume behind another page sends no account
        // request; onHiddenChanged sends it once the page is shown.
        if (!isHidden()) {
            requestUserAccount();
        }
    }

    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean s) {
        // The value carried by the LOGIN_EXIT_FLAG event is passed straight to the shared handler
        // that onActivityResult also uses.
        handleChangeLoginState(s);
    }

    protected void handleChangeLoginState(boolean isLogin) {
        if (isLogin) {
            // With false, no account is requested; the list is only redrawn and scrolled to the
            // top.
            requestUserAccount();
        }
        notifyDataSetChanged();
        // mRecyclerView is checked for null before scrolling back to the first item, unlike in
        // initView, where it is used directly.
        if (mRecyclerView != null) mRecyclerView.scrollToPosition(0);
    }

    @RxBusReact(clazz = Boolean.class, tag = "HEAD_UPDATE_FLAG")
    public void changeHeadState(boolean s) {
        // Any value carried by HEAD_UPDATE_FLAG, true or false, just redraws the items.
        notifyDataSetChanged();
    }

    public void requestUserAccount() {
        // The result returns through onHandleDataComplete. When the items rebind after that
        // redraw, onExtendItem reads the unread count from mPresenter.getUserModel().
        mPresenter.reqUserAccount();
    }

    @Override
    public void onHandleDataStart(UserModel model) {

    }

    @Override
    public void onHandleDataComplete(UserModel model) {
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The adapter is still null before initView and stays null when no mine configuration
        // exists, so a redraw then does nothing.
        if (mMineAdapter != null)
            mMineAdapter.notifyDataSetChanged();
    }

    protected HtmlPresenter mHtmlPresenter;

    protected void reqHtmlAddress(String htmlType) {
        if (mHtmlPresenter != null)
            mHtmlPresenter.reqHtmlAddress(htmlType);
    }

    @Override
    public boolean onHtmlAddress(String flag, UserProtocolEntity userProtocolEntity) {
        // Returns false for every flag, and this fragment does nothing with the address it
        // receives.
        return false;
    }
}
