package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.FeedbackHistoryAdapter;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.model.FeedbackHistoryModel;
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
 * 反馈中心: 历史反馈列表, 点击看详情, 底部按钮提交新的反馈
 */
public class FeedbackActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {
    PullToRefreshRecyclerView ptrListView;
    ListNoDataView emptyView;
    TextView txUnread;

    private PtrMvpHelper<ResFeedbackInfo> ptrMvpHelper;
    private int unRead;

    public static void to(Context context) {
        to(context, -1);
    }

    /**
     * unRead: 未读回复数, -1 不显示
     */
    public static void to(Context context, int unRead) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("unRead", unRead);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        unRead = getIntent().getIntExtra("unRead", -1);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("反馈中心", this, true, this);
        ptrListView = (PullToRefreshRecyclerView) findViewById(R.id.feedback_refresh_ptr_listview);
        emptyView = (ListNoDataView) findViewById(R.id.feedback_refresh_no_data);
        txUnread = (TextView) findViewById(R.id.tx_feedback_unread);
        findViewById(R.id.btn_feedback_add).setOnClickListener(this);
        if (unRead > 0) {
            txUnread.setText("您有" + unRead + "条未读回复");
            txUnread.setVisibility(View.VISIBLE);
        }
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo info = new PtrMvpHelper.PtrParamsInfo();
        // Loaded in onResume, so a feedback just sent shows on return.
        info.IView(this).Context(mContext).ptrListView(ptrListView).emptyView(emptyView)
                .isLoadData(false).layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        ptrMvpHelper = new PtrMvpHelper<ResFeedbackInfo>(info) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new FeedbackHistoryModel();
            }

            @Override
            public MultiItemTypeAdapter<ResFeedbackInfo> getMultiItemAdapter(Activity context, List<ResFeedbackInfo> params) {
                return new FeedbackHistoryAdapter(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new DividerItemDecoration(FeedbackActivity.this.mContext, LinearLayout.VERTICAL);
            }
        };
        ptrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<ResFeedbackInfo> list = ptrMvpHelper.getListData();
                if (list != null && position >= 0 && position < list.size()) {
                    FeedbackDetailsActivity.to(mContext, list.get(position).id);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ptrMvpHelper != null)
            ptrMvpHelper.reqLoadData(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_feedback_add:
                ComplaintActivity.to(mContext);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ptrMvpHelper != null)
            ptrMvpHelper.onDestroy();
    }
}
