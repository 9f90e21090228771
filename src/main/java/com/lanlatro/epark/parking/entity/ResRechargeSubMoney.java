package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResRechargeMoney;

/**
 * 追加充值金额接口
 */
public class ResRechargeSubMoney extends ResRechargeMoney{

}
