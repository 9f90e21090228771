/*
 * Groups three factory methods that together supply a list screen. One builds a
 * MultiItemTypeAdapter over a list of ResElectronicInvoiceEntity for a given Activity. The other
 * two return the refresh action listener and the PullToRefreshModel that the screen uses to load
 * its data.
 */
package com.lanlatro.epark.mine.interfaces;

import android.app.Activity;

import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.publics.helper.listener.IRefreshActionListener;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public interface ParkRoadAdapterInterface {
    MultiItemTypeAdapter<ResElectronicInvoiceEntity> getMultiItemTypeAdapter(Activity activity, List<ResElectronicInvoiceEntity> listEntity);

    IRefreshActionListener getIRefreshActionListener();

    PullToRefreshModel getPullToRefreshModel();
}
