/*
 * Paged wallet history list of WalletHistoryEntity, with recharge and consumption totals kept as
 * strings.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

/**
 *
 * 充值记录
 */
public class ResRechargeRecord extends ResBaseList<WalletHistoryEntity> {

    @SerializedName("rechargetotal")
    public String rechargetotal;

    @SerializedName("consumetotal")
    public String consumetotal;
}
