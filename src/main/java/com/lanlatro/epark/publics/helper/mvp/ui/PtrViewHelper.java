/*
 * Implements the pull-to-refresh view contract on top of a PullToRefreshBase widget and an
 * optional ListNoDataView. It labels the widget, turns pull gestures into presenter requests, and
 * switches between the list and the no-data, failure or timeout view as the presenter calls back.
 * Received pages are passed on through IRefreshAction. Loading, message and re-login calls are
 * forwarded to the wrapped IView, while the dialog methods do nothing. Requests reach the network
 * only once setmPresenter has been called; before that a request just ends the refresh animation.
 */
package com.lanlatro.epark.publics.helper.mvp.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.interfaces.PullToRefreshContract;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.List;

/**
 * ************************************
 * description:此类为 [PullToRefreshRecyclerView] 的 视图操作辅助类
 * ***********************************
 */
public class PtrViewHelper<T> implements PullToRefreshContract.IViewSub<T> {

	private PullToRefreshBase ptrView;
	private ListNoDataView noDataView;
	/**
	 * Holds the parameters of the last request, which pull gestures reuse. A pull therefore
	 * repeats the last request's parameters with a new load flag.
	 */
	private PtrParamInfo ptrParamInfo = new PtrParamInfo();
	private PullToRefreshPresenter mPresenter;
	private IView iView;
	private IRefreshAction<T> iRefreshAction;

	public PtrViewHelper(PullToRefreshBase ptrView, IView iView, ListNoDataView noDataView) {
		this.ptrView = ptrView;
		this.iView = iView;
		this.noDataView = noDataView;
		initData();
		setEventListener();
	}

	public PtrParamInfo getPtrParamInfo() {
		return ptrParamInfo;
	}

	public void setPtrParamInfo(PtrParamInfo ptrParamInfo) {
		this.ptrParamInfo = ptrParamInfo;
	}

	public void setiRefreshAction(IRefreshAction<T> iRefreshAction) {
		this.iRefreshAction = iRefreshAction;
	}

	public void setmPresenter(PullToRefreshPresenter mPresenter) {
		this.mPresenter = mPresenter;
	}

	private void initData() {
		// getLoadingLayoutProxy(true, false) targets the header (pull down); (false, true) targets
		// the footer (pull up).
		ptrView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
		ptrView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在载入");
		ptrView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新");
		// BOTH enables both gestures so that both sets of labels apply. The owner may narrow this
		// afterwards.
		ptrView.setMode(PullToRefreshBase.Mode.BOTH);
		ptrView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");
		ptrView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入");
		ptrView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载");
	}

	private void setEventListener() {
		ptrView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// Pull down sends flag 2 (refresh) and pull up sends flag 3 (load more), as listed
				// in the javadoc of reqPullToRefreshData.
				reqPullToRefreshData(ptrParamInfo, 2);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				reqPullToRefreshData(ptrParamInfo, 3);
			}
		});
	}

	/**
	 * @param ptrInfo  对于首次加载数据的内容， 如果是list的child部分，也就是非首次加载的数据内容，可以通过map传递给请求特殊处理
	 * @param loadFlag 加载falg 1.加载数据，不可点击  2.加载正在刷新，可点击 3.加载更多，可点击
	 */
	public void reqPullToRefreshData(PtrParamInfo ptrInfo, int loadFlag) {
		// Stored before dispatch so that later gestures reuse these parameters.
		this.ptrParamInfo = ptrInfo;
		if (mPresenter != null) {
			mPresenter.reqPullToRefreshData(ptrInfo, loadFlag);
		} else {
			// Without a presenter the spinner is stopped, so the widget does not stay in the
			// refreshing state.
			setCompleteRefresh();
		}
	}

	/*******************************   回调处理部分  开始 **********************************/
	/**
	 * 回调 通过P层请求后 无任何数据的返回
	 */
	@Override
	public void onNoData(String msg) {

	}

	// 回调  无数据的提示视图
	@Override
	public void setNoDataView(ResBase res, boolean isNoNet) {
		setPtrVisible(false);
		if (null != noDataView) {
			// State 1 shows the no-data view's own content text.
			noDataView.setContentState(1, noDataView.content);
		}
	}

	// 回调  数据返回失败的提示视图
	@Override
	public void setDataFailView(ResBase res, boolean isNoNet) {
		setPtrVisible(false);
		if (null != noDataView) {
			// State 2 shows the server message, or an empty string when there is none. res itself
			// must not be null.
			noDataView.setContentState(2,
					TextUtils.isEmpty(res.msg) ? "" : res.msg);
		}
	}

	// 通过P层请求后 失败的返回
	@Override
	public void onDataFail(String msg) {

	}

	// 回调  网络超时的提示视图
	@Override
	public void setTimeOut() {
		if (null != noDataView) {
			// State 3 shows a fixed timeout message. The visibility switch follows, so the order
			// has no visible effect.
			noDataView.setContentState(3, "网络连接超时");
		}
		setPtrVisible(false);
	}

	// 通过P层请求后 超时回调
	@Override
	public void onDataTimeOut(String msg) {

	}

	// 通过P层请求后 无数据回调
	@Override
	public void hasNoDataCallback() {

	}

	// 回调   请求数据已经没有更多数据啦
	@Override
	public void setNoMoreData() {
		showMsg("没有更多数据了");
	}

	// 回调  请求结束，停止刷新
	@Override
	public void setCompleteRefresh() {
		ptrView.onRefreshComplete();
	}

	// 回调  通过P层请求后的刷新数据回调
	@Override
	public void refreshData(List<T> datas) {
		// Without a registered callback the data is dropped, but visibility is still updated.
		if (iRefreshAction != null) {
			iRefreshAction.refreshData(datas);
		}
		// A null or empty page hides the list and shows noDataView.
		setPtrVisible(datas != null && !datas.isEmpty());
	}

	/**
	 *  刷新数据
	 */
	public interface IRefreshAction<T> {
		void refreshData(List<T> datas);
	}

	/**
	 * Shows exactly one of the two views. With no noDataView, only the list is hidden or shown.
	 */
	private void setPtrVisible(boolean isShow) {
		ptrView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (noDataView != null) {
			noDataView.setVisibility(isShow ? View.GONE : View.VISIBLE);
		}
	}

	/*******************************   回调处理部分  结束 **********************************/


	/*******************************   IPtrView接口方法部分  开始 **********************************/
	@Override
	public void reLogin(Context context, String type) {
		// Forwards to the IView given at construction.
		iView.reLogin(context, type);
	}

	@Override
	public void showLoading() {
		iView.showLoading();
	}

	@Override
	public void dismissLoading() {
		iView.dismissLoading();
	}

	@Override
	public void showMsg(String s) {
		iView.showMsg(s);
	}

	@Override
	public void showMsgLong(String s) {
		iView.showMsgLong(s);
	}

	/**
	 * Dialog requests from the presenter are ignored here.
	 */
	@Override
	public void showOnlyMsgDialog(Object msg, String topTips, PubDialogHelper.PubDialogListener subCallBack, boolean isShowCloseButton) {

	}

	@Override
	public void showSelectDialog(Object msg, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean cancelable, String topTips, String promptText) {

	}

	@Override
	public void showSelectDialogTips(Object msg, String tips, PubDialogHelper.PubDialogListener subCallBack, PubDialogHelper.PubDialogListener calCallBack, boolean cancelable, String topTips, String promptText) {

	}

	@Override
	public void showSubmitDialog(Object msg, String topTips, String promptText, PubDialogHelper.PubDialogListener subCallBack, boolean isShowDialog, boolean isNeedPrompt) {

	}
	/*******************************   IPtrView接口方法部分  结束 **********************************/
}
