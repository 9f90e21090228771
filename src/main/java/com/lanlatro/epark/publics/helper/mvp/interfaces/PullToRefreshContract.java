/*
 * Defines the view side of a pull-to-refresh screen: receiving a page of items and switching to
 * complete, empty, failed, no-more-data or timeout states.
 */
package com.lanlatro.epark.publics.helper.mvp.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface PullToRefreshContract {
    public interface IViewSub<T> extends IView {
        void refreshData(List<T> listData);

        void setCompleteRefresh();

        void setNoDataView(ResBase entity, boolean isUserFailData);

        void setDataFailView(ResBase entity, boolean isUserFailData);

        void setNoMoreData();
        void setTimeOut();
    }

}
