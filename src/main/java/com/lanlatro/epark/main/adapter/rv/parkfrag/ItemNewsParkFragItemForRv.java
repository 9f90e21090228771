/*
 * Binds the news row, showing either one line or two headlines depending on how many entries the
 * item's news list holds. convert looks up the three text views into fields and then calls
 * setListNews, which reads those fields, so setListNews must run after a convert on the same
 * instance.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 新闻①的item
 */

public class ItemNewsParkFragItemForRv implements ItemViewDelegate<MainItemInfo> {
    /**
     * These three hold the views from the row bound most recently and are shared by every row this
     * delegate binds.
     */
    TextView txNewsFir;
    TextView txNewsSec;
    TextView txNewsNone;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_park_item_news_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutNewType);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {
        txNewsFir = (TextView) holder.getView(R.id.tx_news_context_fir);
        txNewsSec = (TextView) holder.getView(R.id.tx_news_context_sec);
        txNewsNone = (TextView) holder.getView(R.id.tx_news_context_no);
        setListNews(holder.getConvertView().getContext(), res.listNews);
    }


    /**
     * 赋值资讯文字
     */
    public void setListNews(Context context, ResBaseList<ParkConsuInfo> listNews) {
        // A null list, null data, empty data and a single entry all take the one-line branch.
        if (listNews == null || listNews.data == null || listNews.data.isEmpty() || listNews.data.size() == 1) {// 新闻的数量小于等于1
            // One entry shows its title in the main content color; every other case here shows the
            // no-news string in the small_title color.
            if (listNews != null && listNews.data != null && listNews.data.size() == 1) {// 等于1
                txNewsNone.setText(listNews.data.get(0).Title);
                txNewsNone.setTextColor(context.getResources().getColor(R.color.main_content_color));
            } else {
                txNewsNone.setText(context.getResources().getString(R.string.news_info_none));
                txNewsNone.setTextColor(context.getResources().getColor(R.color.small_title));
            }
            txNewsNone.setVisibility(View.VISIBLE);
            txNewsFir.setVisibility(View.GONE);
            txNewsSec.setVisibility(View.GONE);
        } else {
            // Two or more entries show the first two titles and hide the single line; with five
            // entries, the entries at index 2 to 4 are not shown.
            if (listNews.data.size() > 1) {// 大于1
                txNewsNone.setText(context.getResources().getString(R.string.news_info_none));
                txNewsFir.setText(listNews.data.get(0).Title);
                txNewsSec.setText(listNews.data.get(1).Title);
                txNewsNone.setVisibility(View.GONE);
                txNewsFir.setVisibility(View.VISIBLE);
                txNewsSec.setVisibility(View.VISIBLE);
            }
        }
    }
}
