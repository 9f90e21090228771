/*
 * Callbacks a view implements to show no-data, failure, timeout states.
 */
package com.lanlatro.epark.publics.interfaces;

/**
 * 没有数据、请求失败或超时时更新View的回调
 */
public interface INoData {
    void onNoData(String msg);
    void onDataFail(String msg);
    void onDataTimeOut(String msg);
    void hasNoDataCallback();

}
