/*
 * One wallet balance change from a response, with a data list holding further records of the same
 * type.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletHistoryEntity extends ResBase {
    /**
     * 创建时间
     */
    public long createtime;
    /**
     * 变动后余额
     */
    @SerializedName("rechargetotal")
    public String rechargetotal;
    /**
     * 变动金额
     */
    public Double changeamount;
    /**
     * 变动类型
     */
    public String changetype;
    @SerializedName("changetypename")
    public String changetypename;
    /**
     * 描述
     */
    public String changedesc;

    public List<WalletHistoryEntity> data;
}
