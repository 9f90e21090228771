/*
 * Keeps each request's Subscription in one CompositeSubscription; clear unsubscribes all of them
 * at once and empties the set, so it can be reused.
 */
package com.synedex.ecarnetwork.base.manage;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理请求的订阅, 界面销毁时统一取消
 */
public class RxManage {
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        // clear 之后仍可继续添加
        compositeSubscription.add(subscription);
    }

    public void clear() {
        compositeSubscription.clear();
    }
}
