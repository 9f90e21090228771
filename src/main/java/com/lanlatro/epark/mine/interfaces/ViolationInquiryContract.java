/*
 * Declares the violation inquiry view contract, an IView sub-interface with no extra callbacks.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe: 违章查询接口
 */

public interface ViolationInquiryContract {
    interface IViewSub extends IView{

    }
}
