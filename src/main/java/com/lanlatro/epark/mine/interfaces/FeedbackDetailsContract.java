/*
 * Declares the feedback detail view contract, whose one callback, showFeedbackInfo, takes a
 * ResFeedbackInfo.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface FeedbackDetailsContract {
    interface IViewSub extends IView {
        void showFeedbackInfo(ResFeedbackInfo resFeedbackInfo);
    }
}
