/*
 * Declares the invoice application view contract, an IView sub-interface with no extra callbacks.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:提交电子发票申请接口
 */
public interface ElectronicInvoiceInputContract {
    interface IViewSub extends IView {
    }
}
