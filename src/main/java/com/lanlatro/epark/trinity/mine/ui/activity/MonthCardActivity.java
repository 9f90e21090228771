/*
 * Lists the user's month cards in a single-column RecyclerView and offers a button that opens the
 * screen for buying a new card. initPresenter builds the presenter. Each onResume asks it for the
 * list, and its answer arrives in onMonthCardList. That method refills the shared mList the
 * adapter was given, then switches between the list and the empty-state view. Both views start
 * hidden, so neither appears until the first answer comes in.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAdapter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardPresenter;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

public class MonthCardActivity extends BasisActivity<MonthCardPresenter> implements MonthCardContract.IViewSub {

	@BindView(R.id.month_card_no_data) ListNoDataView mListNoDataView;
	@BindView(R.id.month_card_recycler_view) RecyclerView mRecyclerView;
	private MonthCardAdapter mMonthCardAdapter;
	/**
	 * The adapter is handed this list by reference, so it is refilled in place and never replaced;
	 * a new list object would leave the adapter showing stale rows.
	 */
	private List<ResMonthCardInfo> mList=new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.trinity_activity_month_card;
	}

	@Override
	public void initPresenter() {
		mPresenter=new MonthCardPresenter(this,this,new MonthCardModel());
	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("月卡",this,null);
		// A grid with a span count of 1 lays the cards out as one column.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
		mRecyclerView.addItemDecoration(new SpacingItemDecoration(9,2));
		mRecyclerView.setAdapter(mMonthCardAdapter);
		mRecyclerView.setVisibility(View.GONE);
		mListNoDataView.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		mMonthCardAdapter = new MonthCardAdapter(this, mList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume, not just once at start, refreshes the list whenever the user
		// comes back, for example after leaving the section screen opened by the button.
		mPresenter.getMonthCardList();
	}

	@OnClick(R.id.btn_month_card) public void onViewClick(View view){
		startActivity(new Intent(this,MonthCardSectionActivity.class));
	}

	@Override
	public void onMonthCardList(List<ResMonthCardInfo> list) {
		// Clear then addAll keeps mList the same object the adapter holds. An empty answer leaves
		// mList empty, and the branch below then shows the no-data view instead of the list.
		mList.clear();
		mList.addAll(list);
		mMonthCardAdapter.notifyDataSetChanged();
		if(!mList.isEmpty()){
			mListNoDataView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}else{
			mRecyclerView.setVisibility(View.GONE);
			mListNoDataView.setVisibility(View.VISIBLE);
		}
	}
}
