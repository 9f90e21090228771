package com.lanlatro.epark.near.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 监控列表实体
 */
public class ResBerthRecord extends ResBaseList<BerthMonitorBean.BerthListBean> {

}
