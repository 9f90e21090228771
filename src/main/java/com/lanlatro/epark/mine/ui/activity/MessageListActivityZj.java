/*
 * Shows the messages of one type, using PtrMvpHelper for pull-down refresh and pull-up paging. The
 * helper gets its data from MessageListModelZj and shows it through MessageListAdapterZj. Callers
 * open the screen through to(), which stores a ZJMessageInfo under the "data" extra. initData
 * reads that info back and closes the screen if it lacks a message type. initView sets the title
 * and builds the helper from that type, and onDestroy releases the helper.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ZJMessageInfo;
import com.lanlatro.epark.entity.ZJMessageListInfo;
import com.lanlatro.epark.mine.adapter.MessageListAdapterZj;
import com.lanlatro.epark.mine.model.MessageListModelZj;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class MessageListActivityZj extends BasisActivity {

    @BindView(R.id.mine_message_recycler_view)
    PullToRefreshRecyclerView mPtr;
    @BindView(R.id.mine_message_no_data)
    ListNoDataView mNoData;
    private PtrMvpHelper<ZJMessageListInfo> mPtrMvpHelper;
    private ZJMessageInfo mInfo;

    /**
     * The info travels under the key "data", and initData reads it back with getSerializableExtra
     * under the same key.
     */
    public static void to(Context ctx, ZJMessageInfo base) {
        Intent intent = new Intent(ctx, MessageListActivityZj.class);
        intent.putExtra("data", base);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.zj_activity_mine_message_list;
    }

    /**
     * No presenter is used, because loading is handled by mPtrMvpHelper.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // A missing extra or one of another type fails the instanceof check and leaves mInfo null.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof ZJMessageInfo)
            mInfo = (ZJMessageInfo) data;
        // msgType is later sent as the request type, so a null or empty value closes the screen
        // instead of loading.
        if (null == mInfo || mInfo.msgType == null || mInfo.msgType.isEmpty()) {
            finish();
        }
    }

    @Override
    public void initView() {
        // Uses the message's name as the title, or the fixed text "我的消息" when name is null.
        AppUiUtil.initTitleLayout(mInfo.name != null ? mInfo.name : "我的消息", this, null);
        initPtr();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after initPtr, so the null check covers a destroy that happens
        // before setup.
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.onDestroy();
    }

    private void reqLoadData() {
        // Does nothing until initPtr has created the helper.
        if (mPtrMvpHelper != null)
            mPtrMvpHelper.reqLoadData();
    }

    private void initPtr() {
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        PtrParamInfo ptrParamInfo = new PtrParamInfo();
        // The list request is limited to this message type through the params handed to the
        // helper.
        ptrParamInfo.type = mInfo.msgType;
        // Wires the helper to this screen, the list view and the empty-state view, and asks it to
        // load data. Mode BOTH enables both pull-down refresh and pull-up loading of more items.
        ptrParamsInfo.IView(this)
                .Context(mContext)
                .ptrListView(mPtr)
                .emptyView(mNoData)
                .isLoadData(true)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);

        // The anonymous subclass supplies the model, the row adapter and the item spacing the
        // helper needs.
        mPtrMvpHelper = new PtrMvpHelper<ZJMessageListInfo>(ptrParamsInfo, ptrParamInfo) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new MessageListModelZj();
            }

            @Override
            public MultiItemTypeAdapter<ZJMessageListInfo> getMultiItemAdapter(Activity context, List<ZJMessageListInfo> params) {
                return new MessageListAdapterZj(context, params);
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return new SpacingItemDecoration(9, 2);
            }
        };
    }
}
