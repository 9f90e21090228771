/*
 * Extends the item list configuration with one extra string, the enterprise name, through a plain
 * getter and setter.
 */
package com.lanlatro.epark.configure.model;

/**
 * 关于我们配置
 */
public class AboutConfigure extends ItemListConfigure {

    private String enterpriseName;//公司名称

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
