/*
 * Declares the view contract for the about page, an IView sub-interface that adds no callbacks of
 * its own.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:关于页面接口
 */
public interface AboutUsContract {
    interface IViewSub extends IView {

    }
}
