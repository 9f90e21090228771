/*
 * Declares the complaint view contract: an IView sub-interface whose only extra callback,
 * complaintSuccess, takes no data.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe: 投诉
 */

public interface ComplaintContract {
    interface IViewSub extends IView{
        void complaintSuccess();
    }
}
