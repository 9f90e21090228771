package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ZJMessageInfo;
import com.lanlatro.epark.mine.adapter.MessageAdapterZj;
import com.lanlatro.epark.mine.interfaces.MessageContractZj;
import com.lanlatro.epark.mine.model.MessageModelZj;
import com.lanlatro.epark.mine.presenter.MessagePresenterZj;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 我的消息: 消息分类列表, 点击进入该类消息列表
 */
public class MessageActivityZj extends BasisActivity<MessagePresenterZj> implements MessageContractZj.IViewSub {

    PullToRefreshRecyclerView mPtr;
    ListNoDataView mNoData;
    private PtrMvpHelper<ZJMessageInfo> mPtrMvpHelper;

    public static void to(Context ctx) {
        ctx.startActivity(new Intent(ctx, MessageActivityZj.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.zj_activity_mine_message;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessagePresenterZj(this, this, new MessageModelZj());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("我的消息", this, null);
        initPtr();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtr)
                .emptyView(mNoData)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.PULL_FROM_START);

        mPtrMvpHelper = new PtrMvpHelper<ZJMessageInfo>(ptrParamsInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new MessageModelZj();
            }

            @Override
            public MultiItemTypeAdapter<ZJMessageInfo> getMultiItemAdapter(Activity context, List<ZJMessageInfo> params) {
                return new MessageAdapterZj(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        };
        mPtrMvpHelper.setItemClick(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                List<ZJMessageInfo> list = mPtrMvpHelper.getListData();
                if (list != null && position >= 0 && position < list.size()) {
                    MessageListActivityZj.to(mContext, list.get(position));
                }
            }
        });
    }

    public void onClearClick(View view) {
        mPresenter.reqClear();
    }

    @Override
    public void onMessageClear() {
        // The counts changed on the server: load the list again.
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.reqLoadData();
    }

    /**
     * Loads on every return, so the counts read in a message list show at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.reqLoadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.onDestroy();
    }
}
