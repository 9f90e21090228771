/*
 * Grid row delegate for configuration items flagged "ITEM_HOME_INFORMATION". It shows the article
 * list held in the item's tag in a nested vertical RecyclerView, with a title and a "more" button,
 * and hides the whole block when the list is null or empty. A single inner adapter is made on the
 * first non-empty bind, kept in a field and refilled on later binds. Article taps arrive in
 * onItemClick and "more" taps in onClick. Both report to the listener from
 * setOnInformationClickListener, an article with false or null with true.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeInformationItemView extends ItemViewGridDelegate<ItemConfigure> implements  MultiItemTypeAdapter.OnItemClickListener,View.OnClickListener{

    private LinearLayoutManager mLinearLayoutManager;
    private HomeInformationAdapter mHomeInformationAdapter;
    private HomeAdapter.OnInformationClickListener mOnInformationClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_INFORMATION".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        // The tag must hold a List, or this cast throws ClassCastException; element types are only
        // checked when the inner adapter reads them.
        List<ArticleMapInfo> articleMapInfoList = (List<ArticleMapInfo > ) item.getTag();
        if (null != articleMapInfoList && !articleMapInfoList.isEmpty()){
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_home_information_recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            // Each inner list keeps its own layout manager; the adapter is created once and reused
            // across binds, and the new list is pushed into the existing adapter.
            RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();
            // A LinearLayoutManager already on the view is kept; otherwise a vertical,
            // non-reversed one is created.
            if (currentLayoutManager instanceof LinearLayoutManager) {
                mLinearLayoutManager = (LinearLayoutManager) currentLayoutManager;
            } else {
                mLinearLayoutManager = new LinearLayoutManager(recyclerView.getContext(),LinearLayoutManager.VERTICAL,false);
            }
            // Creation goes through getHomeInformationAdapter so a subclass can supply its own
            // adapter type; the item click listener is attached only here, once.
            if (null == mHomeInformationAdapter){
                mHomeInformationAdapter = getHomeInformationAdapter(recyclerView.getContext(),articleMapInfoList);
                mHomeInformationAdapter.setOnItemClickListener(this);
            }else{
                mHomeInformationAdapter.setList(articleMapInfoList);
                mHomeInformationAdapter.notifyDataSetChanged();
            }

            // Both are set on every bind, so whichever RecyclerView this holder has ends up
            // showing the shared adapter.
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mHomeInformationAdapter);

            holder.setVisible(R.id.item_home_information_title, View.VISIBLE);
            holder.setVisible(R.id.item_home_information_recycler_view, View.VISIBLE);
            holder.setVisible(R.id.item_home_information_more, View.VISIBLE);
            // Routes the "more" tap to onClick, which dispatches on the view id.
            holder.setOnClickListener(R.id.item_home_information_more,this);

        }else {
            // The empty branch removes the "more" listener and also hides the divider space,
            // whatever isSeparateDown says.
            holder.setOnClickListener(R.id.item_home_information_more,null);
            holder.setVisible(R.id.item_home_information_title, View.GONE);
            holder.setVisible(R.id.item_home_information_recycler_view, View.GONE);
            holder.setVisible(R.id.item_home_information_more, View.GONE);
            holder.setVisible(R.id.item_divider_space, View.GONE);
        }
    }

    protected HomeInformationAdapter getHomeInformationAdapter(Context context, List<ArticleMapInfo> articleMapInfoList){
        return new HomeInformationAdapter(context,articleMapInfoList);
    }

    @Override
    public int getSpanSize(int type, ItemConfigure data, int position, int ofConfigSpanSize) {
        // A positive span size from the item wins; 0 or less falls back to the configured value,
        // so 0 with a configured 4 gives 4.
        return data.getSpanSize() > 0 ?  data.getSpanSize() : ofConfigSpanSize;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (null != mOnInformationClickListener){
            // The position belongs to the inner adapter, so the article is read from that
            // adapter's list; false marks a tap on a single article.
            mOnInformationClickListener.onInformationClick(view,mHomeInformationAdapter.getListItem(position),false);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.item_home_information_more:
                if (null != mOnInformationClickListener){
                    // A null article with true marks a tap on "more".
                    mOnInformationClickListener.onInformationClick(v,null,true);
                }
                break;
        }
    }

    public void setOnInformationClickListener(HomeAdapter.OnInformationClickListener onInformationClickListener)
    {
        this.mOnInformationClickListener = onInformationClickListener;
    }
}
