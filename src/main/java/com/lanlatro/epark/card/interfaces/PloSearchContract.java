package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class PloSearchContract {

    /**
     * View side of the car park search list; isRefresh tells whether data replaces the list or is
     * appended to it.
     */
    public interface IViewSub extends IView {

        /**
         * 搜索列表
         * @param data 搜索数据
         * @param isRefresh 是否刷新
         */
        void onSearchResultList(List<PloSearchInfo> data, boolean isRefresh);

        /**
         * 结束搜索
         * @param isTimeout 是否超时
         */
        void onSearchCompleted(boolean isTimeout);

        /**
         * 没有搜索结果
         * @param isRefresh 是否刷新
         * @param noMore 是否没有更多数据
         */
        void onSearchNoneData(boolean isRefresh, boolean noMore);
    }
}
