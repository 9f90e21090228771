/*
 * Lists the items carried in a LogoffInfo passed by intent, and sends a tap on an item to another
 * screen chosen by that item's type code. The static to method stores the LogoffInfo under the
 * "data" extra. initData reads its data list back and closes the screen when the list is missing
 * or empty. initView hands the list to a LogoffErrorAdapter inside a vertical RecyclerView with
 * dividers. onItemClick looks the tapped item up through the same adapter and acts only for a
 * logged-in user.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.adapter.LogoffErrorAdapter;
import com.lanlatro.epark.logoff.entity.LogoffErrorInfo;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class LogoffErrorActivity extends BasisActivity implements MultiItemTypeAdapter.OnItemClickListener {

    LogoffErrorAdapter mAdapter;
    RecyclerView mRecyclerView;

    /**
     * Set only by initData, and stays null when the extra is absent or is not a LogoffInfo.
     */
    List<LogoffErrorInfo> mList;

    public static void to(Context context, LogoffInfo logoffInfo) {
        Intent intentThis = new Intent(context, LogoffErrorActivity.class);
        intentThis.putExtra("data", logoffInfo);
        context.startActivity(intentThis);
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
        Serializable object = getIntent().getSerializableExtra("data");
        if (object instanceof LogoffInfo) {
            mList = ((LogoffInfo) object).data;
        }
        // Covers both a missing extra and a LogoffInfo whose data is null or empty, so the screen
        // closes when there is nothing to list.
        if (mList == null || mList.isEmpty()) {
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        mAdapter = new LogoffErrorAdapter(this, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Guards against stale positions: for example, position 3 with an adapter of 3 items
        // (valid indexes 0 to 2) returns here.
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        LogoffErrorInfo info = mAdapter.getListItem(position);
        // An item with no type does nothing, and so does any tap while the user is logged out.
        if (info == null || info.type == null || !SettingPreferences.getInstance().isLogin()) {
            return;
        }

        // Type codes "1" to "4" each open a different destination through AppFunctionUtil or
        // FastParkLotSubActivity; any other code is ignored.
        switch (info.type) {
            case "1":
                AppFunctionUtil.toParking(this);
                break;
            case "2":
                FastParkLotSubActivity.to(this);
                break;
            case "3":
                AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                break;
            case "4":
                AppFunctionUtil.toWallet(this, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }
}
