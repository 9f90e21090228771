/*
 * Holds payment and recharge settings on top of the inherited item list. For each action it stores
 * a default method as a flag string, plus a switch that forces that default. Both force switches
 * stay false until set.
 */
package com.lanlatro.epark.configure.model;

/**
 * 支付和充值配置
 */
public class PayConfigure extends ItemListConfigure {
    private String defaultPay;//默认支付方式
    private String defaultRecharge;//默认充值方式
    private boolean forceDefaultPay;//强制默认支付方式
    private boolean forceDefaultRecharge;//强制默认充值方式

    public String getDefaultRecharge() {
        return defaultRecharge;
    }

    public void setDefaultRecharge(String defaultRecharge) {
        this.defaultRecharge = defaultRecharge;
    }

    public String getDefaultPay() {
        return defaultPay;
    }

    public void setDefaultPay(String defaultPay) {
        this.defaultPay = defaultPay;
    }

    public boolean isForceDefaultRecharge() {
        return forceDefaultRecharge;
    }

    public void setForceDefaultRecharge(boolean forceDefaultRecharge) {
        this.forceDefaultRecharge = forceDefaultRecharge;
    }

    public boolean isForceDefaultPay() {
        return forceDefaultPay;
    }

    public void setForceDefaultPay(boolean forceDefaultPay) {
        this.forceDefaultPay = forceDefaultPay;
    }
}
