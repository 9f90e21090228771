/*
 * Declares the personal page view contract, whose one callback, loadHeadImg, takes no arguments.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:我的页面接口类
 */
public interface PersonalContract {
    interface IViewSub extends IView {
        void loadHeadImg();
    }
}
