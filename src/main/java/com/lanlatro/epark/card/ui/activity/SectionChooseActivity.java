/*
 * A two-step picker in which the user chooses a canton and then a section, and the chosen section
 * is handed back to the starting activity. Each list is run by its own PtrMvpHelper. initView sets
 * up both helpers and then loads the canton list once. The canton list's first non-empty load asks
 * for the sections of its first entry. Tapping a canton marks it selected and reloads the
 * sections, after writing its cantonid into the shared mPtrParamInfo. Tapping a section returns it
 * with RESULT_OK and closes the screen.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.card.adapter.CantonAdapter;
import com.lanlatro.epark.card.adapter.SectionAdapter;
import com.lanlatro.epark.card.model.CardCantonModel;
import com.lanlatro.epark.card.model.CardSectionModel;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SectionChooseActivity extends BasisActivity {

    /**
     * SectionChooseActivity_ViewBinding fills these four views and clears them again in its
     * unbind. They are package-private so that class can set them, and initView expects them to be
     * bound already.
     */
    PullToRefreshRecyclerView mPtrCanton;
    PullToRefreshRecyclerView mPtrSection;
    ListNoDataView mNvCantion;
    ListNoDataView mNvSection;

    /**
     * There is one helper per list. The null checks in onDestroy, reqCantonData and reqSectionData
     * cover calls made before the matching init method has run.
     */
    private PtrMvpHelper<CardSectionInfo> mPtrCantonHelper, mPtrSectionHelper;
    /**
     * initPtrSection creates this object and hands it to the section helper's constructor.
     * reqSectionData also passes it with each request after overwriting its cantonid.
     */
    private PtrParamInfo mPtrParamInfo;
    private CantonAdapter mCantonAdapter;
    private SectionAdapter mSectionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_section_choose;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("路段选择", this, null);
        // The canton helper is built first, but nothing is loaded until after initPtrSection. This
        // lets the canton data callback find the section helper and mPtrParamInfo already in
        // place.
        initPtrCanton(this, mPtrCanton,mNvCantion);
        initPtrSection(this, mPtrSection,mNvSection);

        // The request is made last so that the first-canton callback can reach reqSectionData with
        // both helpers set up.
        reqCantonData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPtrCantonHelper != null)mPtrCantonHelper.onDestroy();
        if(mPtrSectionHelper != null)mPtrSectionHelper.onDestroy();
    }

    private void reqCantonData(){
        // Does nothing when called before initPtrCanton has created the helper.
        if(mPtrCantonHelper != null)mPtrCantonHelper.reqLoadData(false);
    }

    private void reqSectionData(String cantonid){
        // A null cantonid, or a section side that is not set up yet, skips the request silently
        // and leaves the section list as it was.
        if(cantonid == null || mPtrParamInfo == null || mPtrSectionHelper == null) return;
        // The shared parameter object is changed in place, so each section request carries only
        // the most recently chosen canton.
        mPtrParamInfo.cantonid = cantonid;
        mPtrSectionHelper.reqLoadData(mPtrParamInfo,false);
    }

    /**
     * 中心站
     */
    private void initPtrCanton(IView view, PullToRefreshRecyclerView ptrRecyclerView, ListNoDataView nodata){
        // The canton list has pull modes DISABLED, so it cannot be refreshed or paged by pulling.
        // It is loaded only through reqCantonData.
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        paramsInfo.IView(view)
                .Context(this)
                .ptrListView(ptrRecyclerView)
                .emptyView(nodata)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.DISABLED);
        (mPtrCantonHelper = new PtrMvpHelper<CardSectionInfo>(paramsInfo){
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CardCantonModel();
            }
            @Override
            public MultiItemTypeAdapter<CardSectionInfo> getMultiItemAdapter(Activity context, List<CardSectionInfo> params) {
                // The adapter reference is kept so the click handler can check the item count,
                // mark the selection and read the tapped item.
                mCantonAdapter = new CantonAdapter(context, params);
                return mCantonAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return null;
            }
        }).setOnDataChangedListener(new PtrMvpHelper.OnDataChangedListener<CardSectionInfo>() {
            // This flag lives in the listener instance, so only the first non-empty delivery picks
            // a canton automatically. If the first load returns [A, B], the sections for A are
            // requested and first becomes false, so a later delivery of [C] changes nothing. An
            // empty or null delivery leaves first as true, so the next non-empty delivery still
            // triggers.
            boolean first = true;
            @Override
            public void onDataChanged(List<CardSectionInfo> list) {
                if(!first || list == null || list.isEmpty()) return;
                first = false;
                CardSectionInfo info = list.get(0);
                reqSectionData(info.getCantonid());
            }
        });

        mPtrCantonHelper.setItemClick(new ItemClickListenerForRv(){
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(v, vh, position);
                // A position at or past the item count is ignored. With 3 cantons, a position of 3
                // returns before anything changes.
                if(mCantonAdapter == null || mCantonAdapter.getItemCount() <= position) return;
                // The tapped canton is marked selected before its sections are requested, so the
                // highlight follows the tap even if the request is skipped.
                mCantonAdapter.setSelectPosition(position);
                CardSectionInfo item = mCantonAdapter.getListItem(position);
                reqSectionData(item.getCantonid());
            }
        });
    }

    /**
     * 路段
     */
    private void initPtrSection(IView view, PullToRefreshRecyclerView ptrRecyclerView, ListNoDataView nodata){
        PtrMvpHelper.PtrParamsInfo paramsInfo = new PtrMvpHelper.PtrParamsInfo();
        // This object must exist before reqSectionData runs, because that method returns early
        // while it is null.
        mPtrParamInfo = new PtrParamInfo();
        // Unlike the canton list, the section list allows pulling from both ends, and those pulls
        // go through the same helper and parameter object.
        paramsInfo.IView(view)
                .Context(this)
                .ptrListView(ptrRecyclerView)
                .emptyView(nodata)
                .isLoadData(false)
                .layoutType(1)
                .ptrMode(PullToRefreshBase.Mode.BOTH);
        (mPtrSectionHelper = new PtrMvpHelper<CardSectionInfo>(paramsInfo,mPtrParamInfo){
            @Override
            public PullToRefreshModel getPtrModel() {
                return new CardSectionModel();
            }
            @Override
            public MultiItemTypeAdapter<CardSectionInfo> getMultiItemAdapter(Activity context, List<CardSectionInfo> params) {
                mSectionAdapter = new SectionAdapter(context, params);
                return mSectionAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration getItemDecoration() {
                return null;
            }
        }).setItemClick(new ItemClickListenerForRv(){
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, int position) {
                super.onItemClick(v, vh, position);
                // The same bounds guard as for cantons: out-of-range positions, or a missing
                // adapter, leave the screen open.
                if(mSectionAdapter == null || mSectionAdapter.getItemCount() <= position) return;
                CardSectionInfo item = mSectionAdapter.getListItem(position);
                // The chosen CardSectionInfo goes back under the key "data" together with
                // RESULT_OK, and finish then closes the picker.
                setResult(Activity.RESULT_OK,new Intent().putExtra("data",item));
                finish();
            }
        });
    }

}
