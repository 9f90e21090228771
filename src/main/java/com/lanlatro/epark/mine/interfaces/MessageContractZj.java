/*
 * Declares the message view contract, an IView sub-interface whose one callback, onMessageClear,
 * takes no data.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe: 消息的接口
 */

public interface MessageContractZj {
    interface IViewSub extends IView {
        void onMessageClear();
    }
}
