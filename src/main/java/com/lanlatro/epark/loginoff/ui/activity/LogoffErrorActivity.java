/*
 * Lists the reasons an account cannot be logged off yet, taken from the messageArr of the
 * LogoffInfo passed in the intent. Each row is clickable, and the row's type string picks a page
 * in the app where the user can deal with that item, such as parking payment, the wallet or bound
 * plates. The page has no presenter and makes no requests. It closes itself when it arrives
 * without a non-empty list.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.adapter.LogoffErrorAdapter;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: LogoffErrorActivity
 * @Description: 注销
 */
public class LogoffErrorActivity extends BasisActivity implements MultiItemTypeAdapter.OnItemClickListener {
    RecyclerView mRecyclerView;

    /**
     * Stays null unless the intent carries a LogoffInfo; the same list object is handed to the
     * adapter.
     */
    List<LogoffInfo.ErrorBean> mList;
    LogoffErrorAdapter mAdapter;

    public static void to(Context mContext, LogoffInfo info) {
        Intent intent = new Intent(mContext, LogoffErrorActivity.class);
        intent.putExtra("data", info);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_error;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        if (data instanceof LogoffInfo) {
            LogoffInfo info = (LogoffInfo) data;
            mList = info.messageArr;
        }
        // A missing extra, a wrong extra type or an empty list all end the page here.
        if (mList == null || mList.isEmpty()) finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        mAdapter = new LogoffErrorAdapter(this, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The activity itself handles row taps through onItemClick.
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position is checked against the adapter's count before the item is read, so a stale
        // or negative position is ignored.
        if (mAdapter != null && position >= 0 && position < mAdapter.getItemCount()) {
            LogoffInfo.ErrorBean info = mAdapter.getListItem(position);
            // Rows without a type do nothing.
            if (info == null || info.getType() == null) return;
            SettingPreferences sp = SettingPreferences.getInstance();
            // Navigation happens only while logged in; a logged-out tap, or any type other than 1
            // to 5, does nothing.
            if (sp.isLogin()) {
                switch (info.getType()) {
                    case "1"://停车缴费
                        AppFunctionUtil.toParking(this);
                        break;
                    case "2":
                        FastParkLotSubActivity.to(this);
                        break;
                    case "3"://返现记录
                        AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                        break;
                    case "4"://钱包信息
                        AppFunctionUtil.toWallet(this, null);
                        break;
                    case "5"://绑定车牌
                        BindPlatesActivity.to(this);
                        break;
                }
            }

        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
