/*
 * Groups the single view callback for an arrears check, through which an ArrearsResultInfo and its
 * message text reach the screen that asked.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public class ArrearsContract {

    public interface IViewSub extends IView {

        /**
         * 查询欠费回调
         * @param result 返回的结果
         * @param message 返回的结果信息
         */
        void onArrearsResult(ArrearsResultInfo result, String message);
    }
}
