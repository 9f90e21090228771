/*
 * Declares the nickname edit view contract, an IView sub-interface with no extra callbacks.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:修改昵称接口
 */
public interface PersonalNameContract {
    interface IViewSub extends IView {

    }
}
