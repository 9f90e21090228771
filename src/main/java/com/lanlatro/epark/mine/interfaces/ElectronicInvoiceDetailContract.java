/*
 * Declares the electronic invoice detail view contract, whose one callback, setSuccData, takes a
 * ResInvoiceDetailEntity.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:电子发票详情接口
 */
public interface ElectronicInvoiceDetailContract {
    interface IViewSub extends IView {
        void setSuccData(ResInvoiceDetailEntity resInvoiceDetailEntity);
    }
}
