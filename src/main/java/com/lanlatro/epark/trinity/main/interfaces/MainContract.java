package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 主页面的各个模块间交互的关系件.
 */

public interface MainContract {

    //主页面
    interface IViewSub extends IView {
    }

}
