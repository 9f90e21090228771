package com.lanlatro.epark.http.entity;

import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 协议/说明页面地址: data 的 paraname 为标题, paravalue 为地址
 */
public class UserProtocolEntity extends ResBase {
    /**
     * Null when the response carries no data object.
     */
    private ResParameterInfo data;

    public ResParameterInfo getData() {
        return data;
    }
}
