/*
 * View contract for berth search; it adds nothing beyond IView.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 功能：路段车位检索
 */
public interface BerthSearchContract {

    interface IViewSub extends IView {

    }
}
