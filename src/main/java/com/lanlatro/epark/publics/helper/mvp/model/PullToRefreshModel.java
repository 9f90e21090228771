/*
 * Abstract model for paged list data: subclasses implement reqPtrListData, which returns an
 * Observable of a ResBaseList subtype for the given parameters, page index and page size.
 */
package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Observable;

public abstract class PullToRefreshModel extends BaseModel {
    /**
     * 下拉刷新Observable
     */
    public abstract <T1 extends ResBaseList> Observable<T1> reqPtrListData(PtrParamInfo ptrInfo, String pageIndex, String pageSize);
}
