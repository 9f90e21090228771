/*
 * One entry of the reqParameterList reply; it has getters only, so the values stay as parsed.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 系统参数: 参数名和参数值
 */
public class ResParameterInfo extends ResBase {
    private String paraname;
    private String paravalue;

    public String getParaname() {
        return paraname;
    }

    public String getParavalue() {
        return paravalue;
    }
}
