/*
 * Shows a list of nearby parking lots with keyword search. When the presenter reports ongoing
 * parking orders, it also shows two linked pagers above the list, with each order's timer and its
 * lock and auto-pay switches. The presenter makes the requests and calls back into view methods
 * such as onParking, getParkingLotList, onNoneSize and setLock, which update mParkingInfoList and
 * the views. A one-second Handler loop advances each order's park time and asks for parking state
 * again every thirty ticks while the page is in the foreground. Switching between the list page
 * and the parking page runs a ValueAnimator between 0 and 1, and changeValueUpdate moves and fades
 * views from that value and settles visibilities at the ends.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.near.ui.activity.ParkBerthDetailActivitySub;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotBottomPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.FastParkLotTopPagerAdapter;
import com.lanlatro.epark.trinity.home.adapter.ParkLotListAdapter;
import com.lanlatro.epark.trinity.home.interfaces.FastParkLotContract;
import com.lanlatro.epark.trinity.home.model.FastParkLotModel;
import com.lanlatro.epark.trinity.home.presenter.FastParkLotPresenter;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.widget.FollowViewPager;
import com.lanlatro.epark.trinity.widget.NestedScrollLayout;
import com.lanlatro.epark.trinity.widget.SwitchView;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 停车场列表.正在停车
 * @param <T>
 */
@RuntimePermissions
public class FastParkLotActivity<T extends FastParkLotPresenter> extends BasisActivity<T>
								implements FastParkLotContract.IViewSub, ValueAnimator.AnimatorUpdateListener,
								NestedScrollLayout.OnOverScrollListener, FastParkLotBottomPagerAdapter.OnSwitchStateChangeListener,View.OnClickListener {

	/**
	 * Last page event sent to analytics, either "Find_timer" or "Find_page"; onParking compares
	 * against it so each page event, and the start or stop of duration timing, fires only when the
	 * page kind changes.
	 */
	public String UM_EVENT_PAGE;

	//底部部分

	/**
	 * 停车中的轮播adapter
	 */
	private FastParkLotBottomPagerAdapter mBottomPagerAdapter;

	/**
	 * 停车场列表的adapter
	 */
	private ParkLotListAdapter mParkLotListAdapter;

	/**
	 * View fields for the list half; mLayoutBottom gets a top margin when no parking order is
	 * shown, so the list sits below the back button.
	 */
	View mLayoutBottom;
	FollowViewPager mBottomPager;
	View mBackBtnBottom;

	NestedScrollLayout mNestedScrollLayout;

	PullToRefreshRecyclerView mPullToRefreshRecyclerView;
	View mBtnDownArrow;
	ListNoDataView mNoneData;

	//顶部部分

	/**
	 * 停车中的轮播adapter
	 */
	private FastParkLotTopPagerAdapter mTopPagerAdapter;


	/**
	 * View fields for the parking half, shown only while the presenter reports ongoing orders.
	 */
	View mLayoutTop;
	View mBtnUpArrow;
	ViewPagerIndicator mViewPagerIndicator;
	FollowViewPager mTopPager;
	View mTitle;

	/**
	 * Search box, its clear button, and a progress bar shown from search submit until
	 * onSearchCompleted.
	 */
	EditText mSearchEt;
	View mSearchClose;
	ProgressBar mSearchPb;

	// 页面是否处于前台
	private boolean isResume;

	/**余额不足提示*/
	boolean mShowBalanceEnough = true;
	/**
	 * Cleared only by tapping the close icon and never set back, so after a dismissal
	 * showBalanceEnough keeps hiding the hint for the rest of the activity.
	 */
	View mBalanceEnoughLayout;
	View mBalanceEnoughIv;
	TextView mBalanceEnoughTv;
	/**余额不足提示*/
	boolean mHasBalanceEnough = false;

	/**
	 * mHasBalanceEnough records whether the last showBalanceEnough call wanted the hint, so the
	 * end of the page animation can show it again on the parking page.
	 */
	View mRootView;


	/**
	 * 停车中订单数据源
	 */
	private List<ParkingLotOrderInfo> mParkingInfoList = new ArrayList<>();

	/**
	 * Starts the screen without extra intent flags; -1 is the marker for "no flags".
	 */
	public static void to(Context context) {
		to(context, -1);
	}

	public static void to(Context context, int flags) {
		// The intent targets FastParkLotSubActivity, not this class.
		Intent intent = new Intent(context, FastParkLotSubActivity.class);
		if (flags != -1) {
			intent.setFlags(flags);
		}
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.trinity_activity_home_park_lot;
	}

	@Override
	public void initPresenter() {
		// The cast to T is unchecked; T is bounded by FastParkLotPresenter, so it holds only for
		// that type or when T is erased.
		mPresenter = (T) new FastParkLotPresenter(this, this, new FastParkLotModel());
	}

	@Override
	protected void initData() {
		// Bus listeners are registered before location is requested, so the "Helper_REQ_LOC" event
		// that getLocCity handles can reach this page.
		initRxbus();
		// 部分城市在未授权时先弹出说明再申请定位权限
		if ((!"zhenjiang".equals("zhenjiang") && !"jingdezhen".equals("zhenjiang") && !"jingzhou".equals("zhenjiang")
				&& !"huangdao".equals("zhenjiang") && !"zichuan".equals("zhenjiang"))
				|| PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			// Every bracketed string comparison compares "zhenjiang" with itself or another
			// literal, so the bracket evaluates to false. The branch therefore depends only on
			// whether coarse location is already granted: if it is, the check runs directly; if
			// not, an explanation dialog comes first.
			FastParkLotActivityPermissionsDispatcher.getPermissionWithCheck(FastParkLotActivity.this);
		} else {
			getPermissionBeforeDialog();
		}
	}

	public void getPermissionBeforeDialog() {
		// Only the confirm button goes on to the permission request; cancel does nothing, so no
		// location is started.
		showSelectDialog("需要申请您的位置权限,获取您的定位,以获取周边停车场", new PubDialogHelper.PubDialogListener() {
			@Override
			public void callBack() {
				FastParkLotActivityPermissionsDispatcher.getPermissionWithCheck(FastParkLotActivity.this);
			}
		}, new PubDialogHelper.PubDialogListener() {
			@Override
			public void callBack() {

			}
		}, false, "确定", "取消");
	}

	/**
	 * Height of the title bar in pixels, truncated from the title_size dimension; the context
	 * argument is not used.
	 */
	protected int getActionBarSize(Context context) {
		return (int) getResources().getDimension(R.dimen.title_size);
	}

	private void fitsMarginForTop(boolean fits){
		if(fits) {
			// Before the first layout pass the measured height is 0, so the dimension fallback is
			// used, e.g. measured 0 with a title_size of 48.7px gives a 48px top margin.
			int height = mBackBtnBottom.getMeasuredHeight();
			ImmerseModeUtils.fitsMargin(mLayoutTop, 0, height > 0 ? height : getActionBarSize(this), 0, 0 ,true);
		}else{
			ImmerseModeUtils.fitsMargin(mLayoutTop, 0, 0, 0, 0,true);
		}
	}

	private void fitsMarginForBottom(boolean fits){
		if(fits) {
			int height = mBackBtnBottom.getMeasuredHeight();
			ImmerseModeUtils.fitsMargin(mLayoutBottom, 0, height > 0 ? height : getActionBarSize(this), 0, 0, true);
		}else{
			ImmerseModeUtils.fitsMargin(mLayoutBottom, 0, 0, 0, 0, true);
		}
	}

	@Override
	public void initView() {
		// Status bar padding and margins are applied before visibilities change, so the margins
		// below build on the adjusted insets.
		ImmerseModeUtils.fitsStatusBarPadding(this,mTitle);
		ImmerseModeUtils.fitsStatusBarMargin(this,mBackBtnBottom,mNestedScrollLayout);

		// The page starts in list mode: parking views are hidden, the no-data view is shown, and
		// paging is off until onNoneSize enables it.
		fitsMarginForBottom(true);
		mLayoutTop.setVisibility(View.GONE);
		mBottomPager.setVisibility(View.GONE);
		mBtnUpArrow.setVisibility(View.GONE);
		mNoneData.setVisibility(View.VISIBLE);
		mPullToRefreshRecyclerView.setVisibility(View.GONE);
		mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
		showBalanceEnoughLayout(View.GONE);
		mBalanceEnoughTv.setOnClickListener(this);
		mBalanceEnoughIv.setOnClickListener(this);
		String balanceTxt = mBalanceEnoughTv.getText().toString();
		// Colours the text after the full-width comma, e.g. "AB，CD" has the comma at 2, so the
		// span covers 3 to 5 ("CD").
		if (balanceTxt.indexOf("，") != -1) {
			SpannableStringBuilder spannable = new SpannableStringBuilder(balanceTxt);
			ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.text_theme_02));
			spannable.setSpan(span1, balanceTxt.indexOf("，") + 1, balanceTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mBalanceEnoughTv.setText(spannable);
		}
		mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// Pull-up loads the next page for the current keyword; pull-down does nothing.
				mPresenter.reqParkingLotListForCurrent();
			}
		});

		if (mParkLotListAdapter == null) {
			// The adapter is built once from the presenter's list, and later updates only notify
			// it.
			mParkLotListAdapter = getParkLotListAdapter(this, mPresenter.getNearInfoList());
			mParkLotListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
					List<NearInfo> list = mParkLotListAdapter.getList();
					// The position indexes the adapter's own list, so the item clicked and the
					// item sent always come from the same list.
					NearInfo info = list.get(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", info);
					// Only items with systype 2 open the detail page (request code 0); other types
					// ignore the click.
					if (info.getSystype() == 2) {
						UMAnalyzer.onEvent(mContext, "Find_listdetail"); // 友盟统计
						AppFunctionUtil.openActivityWithBundleForResult(FastParkLotActivity.this,
								ParkBerthDetailActivitySub.class, bundle, 0);

					}
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
					return false;
				}
			});
			RecyclerView recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
			// The list cannot scroll while the page animation is started or running; before the
			// first animation mValueAnimator is null, so scrolling is allowed.
			recyclerView.setLayoutManager(new LinearLayoutManager(this){
				@Override
				public boolean canScrollVertically() {
					// 动画执行时禁止滑动
					return mValueAnimator == null || !mValueAnimator.isRunning() && !mValueAnimator.isStarted();
				}
			});
			recyclerView.setAdapter(mParkLotListAdapter);
		}

		initSearch();

		// Starts the one-second loop, which keeps going until recycleTiming in onDestroy.
		startTiming();
	}

	@Override
	public void initReq() {
		super.initReq();
		if (mPresenter != null) {
			mPresenter.reqData();
		}
	}

	private void initSearch() {
		mSearchEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UMAnalyzer.onEvent(mContext, "Find_search"); // 友盟统计
			}
		});
		mSearchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the box becomes empty the full list reloads, unless the current keyword is
				// already "", so clearing an empty box twice does not request again.
				int length = mSearchEt.getText().length();
				if (length > 0) {
					mSearchClose.setVisibility(View.VISIBLE);
				} else {
					mSearchClose.setVisibility(View.INVISIBLE);
					if (mPresenter.getCurrentKeyword() == null || !mPresenter.getCurrentKeyword().isEmpty()) {
						mPresenter.reqParkingLotList("");
					}
				}
			}
		});
		mSearchClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text fires afterTextChanged, which hides this button and reloads
				// the unfiltered list.
				mSearchEt.setText("");
			}
		});
		mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				if (i == EditorInfo.IME_ACTION_SEARCH) {
					// Only the search action is handled, and true is returned for every action, so
					// the editor's default handling never runs.
					String key = mSearchEt.getText().toString().trim();
					if (TextUtils.isEmpty(key)) {
						TagUtil.showToast(FastParkLotActivity.this, "请输入关键词");
					} else {
						UMAnalyzer.onEvent(mContext, "Find_searchdone"); // 友盟统计
						mSearchPb.setVisibility(View.VISIBLE);
						mPresenter.reqParkingLotList(key);
					}
				}
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		isResume = true;
		if (mPresenter != null){
			// Duration timing resumes only when the presenter still reports parking; parking state
			// is then requested again, since it may have changed while the page was away.
			if(mPresenter.isParking()) {
				startPageDuration();
			}
			mPresenter.reqParking();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isResume = false;
		// Stopping here pairs with the start in onResume, so background time is not counted.
		stopPageDuration();
	}

	@Override
	protected void onPageDuration(int duration) {
		super.onPageDuration(duration);
		// Zero or negative durations and time spent off the parking page are not reported.
		if (duration > 0 && mPresenter.isParking()) {
			UMAnalyzer.onEvent(mContext, "Find_timer_lasting", duration);// 停车中时间统计
		}
	}

	@Override
	public void onBackPressed() {
		if (mPresenter != null && mPresenter.isParking()){
			UMAnalyzer.onEvent(mContext, "Find_return");
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The handler is released before super, so no tick runs on a destroyed page.
		recycleTiming();
		super.onDestroy();
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSearchEt.getWindowToken(), 0);
	}

	public ParkLotListAdapter getParkLotListAdapter(Activity activity, List<NearInfo> list) {
		return new ParkLotListAdapter(activity, list);
	}

	public FastParkLotBottomPagerAdapter getFastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> list) {
		return new FastParkLotBottomPagerAdapter(activity, list);
	}

	@Override
	public void onParking(List<ParkingLotOrderInfo> list, boolean isOnParking) {
		// The list is cleared on every call, so the non-parking branch leaves it empty and the
		// timer loop skips counting.
		mParkingInfoList.clear();
		if(isOnParking && list != null && !list.isEmpty()) {
			// Both pager adapters are built once over mParkingInfoList, which is refilled in
			// place, so notifyPageChanged is enough on later calls.
			if (mTopPagerAdapter == null) {
				mTopPagerAdapter = new FastParkLotTopPagerAdapter(mParkingInfoList);
				mTopPager.setAdapter(mTopPagerAdapter);
				mViewPagerIndicator.setViewPager(mTopPager);
			}
			if (mBottomPagerAdapter == null) {
				mBottomPagerAdapter = getFastParkLotBottomPagerAdapter(this, mParkingInfoList);
				mBottomPagerAdapter.setOnSwitchStateChangeListener(this);
				mBottomPager.setAdapter(mBottomPagerAdapter);
			}
			mParkingInfoList.addAll(list);

			notifyPageChanged();
			// The pagers follow each other so that paging one scrolls the other to the same order.
			mTopPager.setFollowViewPager(mBottomPager);
			mBottomPager.setFollowViewPager(mTopPager);
			mLayoutTop.setVisibility(View.VISIBLE);
			mBottomPager.setVisibility(View.VISIBLE);
			mBtnUpArrow.setVisibility(View.VISIBLE);
			mNestedScrollLayout.setOnOverScrollListener(this);
			// With the parking layout visible, the top block takes the margin and the list block
			// drops it; the else branch swaps this back.
			fitsMarginForTop(true);
			fitsMarginForBottom(false);
			if (UM_EVENT_PAGE == null || !UM_EVENT_PAGE.equals("Find_timer")) {
				UM_EVENT_PAGE = "Find_timer";
				UMAnalyzer.onEvent(mContext,UM_EVENT_PAGE);
				startPageDuration();
			}
		}else{
			if (UM_EVENT_PAGE == null || !UM_EVENT_PAGE.equals("Find_page")) {
				UM_EVENT_PAGE = "Find_page";
				UMAnalyzer.onEvent(mContext,UM_EVENT_PAGE);
				stopPageDuration();
			}
			mLayoutTop.setVisibility(View.GONE);
			mBottomPager.setVisibility(View.GONE);
			mBtnUpArrow.setVisibility(View.GONE);
			mNestedScrollLayout.setOnOverScrollListener(null);
			fitsMarginForTop(false);
			fitsMarginForBottom(true);
			// isTiming is reset without the animator. Calling changeValueUpdate(1) first settles
			// list, no-data and balance visibilities for list mode, then (0) resets alphas and
			// translations and toggles the scroll layout.
			isTiming = false;
			changeValueUpdate(1);
			changeValueUpdate(0);
		}
	}

	@Override
	public void showBalanceEnough(boolean showDialog) {
		// The hint is hidden when the presenter shows a dialog instead or when the user has closed
		// it, and the up arrow takes its place.
		if (showDialog || !mShowBalanceEnough) {
			mHasBalanceEnough = false;
			showBalanceEnoughLayout(View.GONE);
			if(mBtnUpArrow.getVisibility() == View.GONE){
				mBtnUpArrow.setVisibility(View.VISIBLE);
			}
		} else {
			mHasBalanceEnough = true;
			// The hint is shown only while neither the list nor the no-data view is visible, which
			// is the parking page; in list mode it waits for changeValueUpdate.
			showBalanceEnoughLayout(
					mPullToRefreshRecyclerView.getVisibility() == View.VISIBLE ||
					mNoneData.getVisibility() == View.VISIBLE ?
						View.GONE : View.VISIBLE);
			mBtnUpArrow.setVisibility(View.GONE);
		}
	}

	/**
	 * 停车中界面刷新
	 */
	private void notifyPageChanged() {
		if (mBottomPagerAdapter != null) {
			mBottomPagerAdapter.notifyDataSetChanged();
		}
		if (mTopPagerAdapter != null) {
			mTopPagerAdapter.notifyDataSetChanged();
		}
		if(mViewPagerIndicator != null) {
			mViewPagerIndicator.notifyDataSetChanged();
		}
	}

	@Override
	public void getParkingLotList(List<NearInfo> list, boolean isEnd) {
		mParkLotListAdapter.notifyDataSetChanged();
		showBalanceEnoughLayout(View.GONE);
		// The list argument only decides visibility; the adapter is refreshed from the list it was
		// built with.
		mPullToRefreshRecyclerView.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
		mNoneData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
		mNoneData.setContent("暂无停车场信息");
		if (list == null || list.isEmpty()) {
			// With no results, the scroll layout is toggled by whether the parking block is
			// visible.
			mNestedScrollLayout.toggle(mLayoutTop.getVisibility() == View.VISIBLE);
		}
	}

	@Override
	public void onNoneSize(boolean isEnd, boolean showDialog) {
		// The toast appears only when isEnd is false and no dialog is shown.
		if (!isEnd && !showDialog) {
			showMsg("没有搜索到更多的结果哦~");
		}
		// isEnd true turns on pull-from-end loading and false turns paging off, so the pull-up
		// listener runs only after an isEnd true report.
		mPullToRefreshRecyclerView.setMode(isEnd ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	public void onSearchCompleted(boolean isSuccess) {
		mSearchPb.setVisibility(View.INVISIBLE);
		mPullToRefreshRecyclerView.onRefreshComplete(isSuccess);
	}

	@Override
	public void onSwitchStateChange(SwitchView view, boolean isOn, int index) {
		// An index past the current orders, or no presenter, flips the switch back with no
		// request, so the UI does not show a change that was never sent.
		if (index >= mParkingInfoList.size() || mPresenter == null) {
			view.setOn(!isOn);
			return;
		}
		ParkingLotOrderInfo info = mParkingInfoList.get(index);
		switch (view.getId()) {
			case R.id.park_list_lock_switch:
				mPresenter.reqLockCar(index, info.orderid, info.orderlock);
				break;
			case R.id.park_list_pay_switch:
				// Requests the opposite auto-pay value: stored 1 asks for 2, and any other stored
				// value asks for 1.
				mPresenter.reqSetAutoPay(ConfigInfo.getAutoPay(this) == 1 ? 2 : 1);
				break;
		}
	}

	@Override
	public void setLock(int index, String lock) {
		// Indices past the list end are ignored, because the list may have been refilled after the
		// lock request was sent.
		if (index < mParkingInfoList.size()) {
			ParkingLotOrderInfo info = mParkingInfoList.get(index);
			info.orderlock = lock;
			notifyPageChanged();
		}
	}

	@Override
	public void handleGetAutoData(ResAutoPay resAutoPay) {
		// The stored auto-pay value is what onSwitchStateChange reads for the next toggle, so it
		// is saved before the pagers redraw.
		ConfigInfo.setAutoPay(mContext, resAutoPay.isautopay);
		notifyPageChanged();
	}

	/**
	 * Routes clicks by view id: both back buttons go through onBackPressed so the analytics check
	 * runs; the arrows switch pages.
	 */
	void onClickEvent(View view) {
		switch (view.getId()) {
			// 返回键
			case R.id.back_btn:
			case R.id.back_btn_bottom:
				onBackPressed();
				break;
			case R.id.park_lot_location://位置，切换到地图模式
				UMAnalyzer.onEvent(mContext, "Find_switchtomap"); // 友盟统计
				toParkingNearMap();
				break;
			case R.id.park_lot_pager_down_arraw:
				changePage(true);
				break;
			case R.id.park_lot_pager_up_arrow:
				changePage(false);
				break;
		}
	}

	protected void toParkingNearMap(){
		ParkingNearActivity.toParkingLot(this);
	}


	@Override
	public void onOverScroll(NestedScrollLayout view, boolean isTop, boolean isBottom) {
		// Overscrolling past the top enters the parking page; past the bottom returns to the list.
		if (isTop) {
			changePage(true);
		} else if (isBottom) {
			changePage(false);
		}
	}

	@Override
	public boolean onOverDownScroll() {
		// Returns true only when it started leaving the parking page, telling the layout the
		// gesture was used.
		if (isTiming) {
			changePage(false);
			return true;
		}
		return false;
	}

	/**
	 * 页面切换
	 * @param isTiming 是否切换停车模式
	 */
	private void changePage(boolean isTiming) {
		// With no parking orders there is no parking page, so nothing animates.
		if(!mPresenter.isParking()){
			return;
		}
		// The animator is created on first use and reused; its listener locks nested scrolling
		// during the run and, at end or cancel, allows it only on the list page.
		if (mValueAnimator == null) {
			mValueAnimator = new ValueAnimator();
			mValueAnimator.setDuration(1000L);
			mValueAnimator.addUpdateListener(this);
			mValueAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					if (mNestedScrollLayout != null) {
						mNestedScrollLayout.setScrollEnable(false);
					}
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					if (mNestedScrollLayout != null) {
						mNestedScrollLayout.setScrollEnable(!FastParkLotActivity.this.isTiming);
					}
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					if (mNestedScrollLayout != null) {
						mNestedScrollLayout.setScrollEnable(!FastParkLotActivity.this.isTiming);
					}
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
		}

		// Asking for the page already set, or asking while an animation is running, is ignored, so
		// isTiming always matches the direction of the last animation started.
		if (this.isTiming == isTiming) {
			return;
		}

		if (mValueAnimator.isRunning() || mValueAnimator.isStarted()) {
			return;
		}
		this.isTiming = isTiming;
		// The top adapter learns the new mode before the animation starts.
		mTopPagerAdapter.notifyTimeStatus(this.isTiming);

		if (isTiming) {
			mValueAnimator.setFloatValues(0.0f, 1.0f);
		} else {
			mValueAnimator.setFloatValues(1.0f, 0.0f);
		}
		mValueAnimator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Updates are dropped while finishing, so views are not changed during teardown.
		if (isFinishing()) {
			return;
		}
		float value = (float) animation.getAnimatedValue();
		changeValueUpdate(value);
	}

	/**
	 * 界面随着动画的变化
	 * @param value 动画0 - 1
	 */
	private void changeValueUpdate(float value) {
		// At 0 the list page is shown: back button transparent, down arrow opaque, nothing
		// shifted. At 1 the title is moved up by its full height and the list is pushed down by
		// the bottom pager's height, e.g. a 120px title at 0.5 moves up 60px.
		mBackBtnBottom.setAlpha(value);
		mBtnDownArrow.setAlpha(1 - value);
		mTitle.setTranslationY(-mTitle.getHeight() * value);
		mPullToRefreshRecyclerView.setTranslationY(mBottomPager.getHeight() * value);
		mNoneData.setTranslationY(mNoneData.getHeight() * value);
		// Exact 0 and 1 are reached at the animation's ends and in the direct calls from
		// onParking; there the end states are applied.
		if (value == 0) {
			mNestedScrollLayout.toggle(mLayoutTop.getVisibility() == View.VISIBLE);
		} else if (value == 1) {
			// On the list page the scroll layout fills the viewport; on the parking page it does
			// not.
			mNestedScrollLayout.setFillViewport(!isTiming);
			if(mPresenter.getNearInfoList().isEmpty()) {
				mNoneData.setVisibility(isTiming ? View.GONE : View.VISIBLE);
				mPullToRefreshRecyclerView.setVisibility(View.GONE);
			}else{
				mNoneData.setVisibility(View.GONE);
				mPullToRefreshRecyclerView.setVisibility(isTiming ? View.GONE : View.VISIBLE);
			}
			// The balance hint returns only on the parking page and only if the last
			// showBalanceEnough call wanted it.
			if (mHasBalanceEnough) {
				showBalanceEnoughLayout(isTiming ? View.VISIBLE : View.GONE);
			} else {
				showBalanceEnoughLayout(View.GONE);
			}
		}
	}

	private void showBalanceEnoughLayout(int visible) {
		// When recharge is not supported by the configuration, the hint stays hidden whatever is
		// asked.
		if (Configurator.support().isSupportRecharge()){
			mBalanceEnoughLayout.setVisibility(visible);
		}else{
			mBalanceEnoughLayout.setVisibility(View.GONE);
		}
	}


	/**
	 * 停车中标识
	 */
	private boolean isTiming;
	/**
	 * 停车信息刷新间隔，单位秒
	 */
	private final long REFRESH_INTERVAL = 30;
	/**
	 * 页面切换的动画
	 */
	private ValueAnimator mValueAnimator;
	/**
	 * Each tick moves every order's park time by one second, down when isDrivingToLeave is true
	 * and up otherwise, then schedules the next tick.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		// Tick counter; it is reset to 0 while paused, so after resuming the first refresh comes
		// 30 ticks later.
		int time = 0;

		@Override
		public boolean handleMessage(Message msg) {
			if (!mParkingInfoList.isEmpty() && mTopPagerAdapter != null) {
				for (ParkingLotOrderInfo d : mParkingInfoList) {
					if (d.isDrivingToLeave()) {
						d.parktime--;
					} else {
						d.parktime++;
					}
					// notifyTime runs once for each order whose time is not negative, so one tick
					// can redraw several times.
					if (d.parktime >= 0) {
						mTopPagerAdapter.notifyTime();
					}
				}
			}
			time++;
			if (isResume) {
				// With an interval of 30, ticks 30, 60, 90… request parking state.
				if (mPresenter != null && time % REFRESH_INTERVAL == 0) {
					mPresenter.reqParking();
				}
			} else {
				time = 0;
			}
			// Each tick re-posts itself; after recycleTiming sets mHandler to null, startTiming
			// does nothing and the loop ends.
			startTiming();
			return false;
		}
	});

	/**
	 * 开始计时
	 */
	private void startTiming() {
		if (mHandler != null) {
			// Removing pending messages first keeps only one tick queued, even when startTiming is
			// called from initView while a tick is pending.
			mHandler.removeMessages(0);
			mHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * 停止计时
	 */
	private void recycleTiming() {
		if (mHandler != null) {
			mHandler.removeMessages(0);
			// Nulling the handler makes later startTiming calls do nothing.
			mHandler = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.parking_balance_enough_iv:
				// The flag is cleared before the call so that showBalanceEnough takes its hide
				// branch.
				mShowBalanceEnough = false;
				showBalanceEnough(false);
				break;
			case R.id.parking_balance_enough_tv://充值按钮
				AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_RECHARGE);
				break;
		}
	}

	@NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION//粗略定位
			, Manifest.permission.ACCESS_FINE_LOCATION})//精确定位
	void getPermission() {
		TagUtil.showLogDebug("citysgetPermission");
		// Runs once location permission is granted; the location result arrives later as the
		// "Helper_REQ_LOC" bus event.
		LocationHelper.getInstance().startLoc();
	}

	@OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	})
	void showRationaleForCallPhone(PermissionRequest request) {
		// The request goes ahead at once with no explanation; the explanation dialog, if any, was
		// shown earlier in getPermissionBeforeDialog.
		request.proceed();
		TagUtil.showLogDebug("citysshowRationaleForCallPhone");
	}

	@OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	})
	void showDeniedForCallPhone() {
		TagUtil.showLogDebug("citysshowDeniedForCallPhone");
		showMsg("您已拒绝定位权限");
	}

	@OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	})
	void showNeverAskForPhoneCall() {
		// After a permanent denial, the GPS dialog from mPubDialogHelper is shown.
		mPubDialogHelper.showGPSDialog(this);
		TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the result to the permissions dispatcher, which calls getPermission or one of the
		// denial handlers above.
		FastParkLotActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
	public void getLocCity(String city) {
		if (mPresenter != null) {
			mPresenter.reqData();
		}
	}
}
