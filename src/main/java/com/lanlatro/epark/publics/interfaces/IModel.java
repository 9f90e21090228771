package com.lanlatro.epark.publics.interfaces;

/**
 * 用户处理业务数据的网络接口类，只用作网络数据的获取
 */
public interface IModel {
}
