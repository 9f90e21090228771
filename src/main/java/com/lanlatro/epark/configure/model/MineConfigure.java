package com.lanlatro.epark.configure.model;

/**
 * 我的界面配置
 */
public class MineConfigure extends ItemListConfigure {
}
