/*
 * Gives empty default bodies for each data-state callback, so callers override only the states
 * they need.
 */
package com.lanlatro.epark.publics.helper.listener;

public class OnDataStateListener {
    public void onRefresh() {

    }

    public void onNoData() {

    }

    public void onError() {

    }

    public void onNoMore() {

    }

    public void onTimeOut() {

    }

    public void onComplete() {

    }
}
