/*
 * Shows a paged list of parking news with pull-to-refresh and opens a tapped item's content URL in
 * WebViewActivity. initView finds the list and empty views and builds a PtrMvpHelper. The helper's
 * overrides supply NewsListModel for loading, ParkNewsAdapterForRv for the rows and a vertical
 * divider. The click listener reads the helper's current data, and onDestroy hands teardown to the
 * helper.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.adapter.rv.news.ParkNewsAdapterForRv;
import com.lanlatro.epark.parking.model.NewsListModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.lanlatro.epark.view.rv.DividerItemDecoration;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 停车资讯: 分页列表, 点击打开资讯页面
 */
public class RefreshNewsActivity extends BasisActivity<PullToRefreshPresenter> {
    /**
     * These are assigned in initView with findViewById rather than through a binding, so they stay
     * null until initView runs.
     */
    PullToRefreshRecyclerView ptrListViewNews;
    ListNoDataView emptyView;

    private PtrMvpHelper<ParkConsuInfo> newsPtrMvpHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_news;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车资讯", this, null);
        ptrListViewNews = (PullToRefreshRecyclerView) findViewById(R.id.news_refresh_ptr_listview);
        emptyView = (ListNoDataView) findViewById(R.id.news_refresh_no_data);
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        // The list and empty views are read into PtrParamsInfo here, so they must already have
        // been found above.
        info.IView(this).Context(mContext).ptrListView(ptrListViewNews).emptyView(emptyView).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        (newsPtrMvpHelper = new PtrMvpHelper<ParkConsuInfo>(info) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new NewsListModel();
            }

            @Override
            public MultiItemTypeAdapter<ParkConsuInfo> getMultiItemAdapter(Activity context, List<ParkConsuInfo> params) {
                return new ParkNewsAdapterForRv(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(RefreshNewsActivity.this.mContext, LinearLayout.VERTICAL);
            }
        }).setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int pos) {
                List<ParkConsuInfo> list = newsPtrMvpHelper.getListData();
                // pos is checked against the helper's current list, which can change between
                // layout and click. For example, with 10 items, pos 10 or -1 returns without doing
                // anything.
                if (list == null || pos < 0 || pos >= list.size()) {
                    return;
                }
                ParkConsuInfo news = list.get(pos);
                // Items with a null or zero-length AppContentUrl are ignored.
                if (!TextUtils.isEmpty(news.AppContentUrl)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", news.AppContentUrl);
                    intent.putExtra("title", "停车资讯");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the helper was never created.
        if (newsPtrMvpHelper != null)
            newsPtrMvpHelper.onDestroy();
    }
}
