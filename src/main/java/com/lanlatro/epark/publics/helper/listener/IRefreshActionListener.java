/*
 * Pass-through implementation of the presenter's IPtrExtraData hooks: the three success hooks hand
 * back the ResBaseList they receive unchanged, and the failure and all-data hooks do nothing, so a
 * plain instance leaves responses untouched.
 */
package com.lanlatro.epark.publics.helper.listener;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;

import java.util.List;

public class IRefreshActionListener implements PullToRefreshPresenter.IPtrExtraData {
    /**
     * Set only through the constructor and never read inside this class.
     */
    public boolean isUserFailData;

    public IRefreshActionListener(boolean isUserFailData) {
        this.isUserFailData = isUserFailData;
    }

    @Override
    public ResBaseList onPtrSucEtrData(ResBaseList resBase) {
        return resBase;
    }

    @Override
    public void onPtrFailEtrData(ResBaseList resBase) {
    }

    @Override
    public ResBaseList onPtrSucEtrData2(ResBaseList resBase) {
        return resBase;
    }

    @Override
    public ResBaseList onADDPtrSucEtrData(List oldList, ResBaseList resBase) {
        return resBase;
    }

    @Override
    public void onPtrAllData(List list) {
    }
}
