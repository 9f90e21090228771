/*
 * Describes one chosen payment method in two encodings: the UI selection key select_type and the
 * request codes channel, sub_type and paytype. One constructor starts from server channel codes
 * and derives the selection key; the other starts from a selection key and derives the codes.
 * isUsable and isThirdPay then test which of these parts came out non-null. casetype records the
 * payment scene separately and starts at 1, the balance case.
 */
package com.lanlatro.epark.http.mode;

public class MultiPayInfo {

    //选中的类型，一个字段
    //RMB余额、现金、充值卡、建行、招行、农行、工行、微信、支付宝
    public static final String TYPE_OWN    = "TYPE_OWN";
    public static final String TYPE_CASH   = "TYPE_CASH";
    public static final String TYPE_RC     = "TYPE_RC";
    public static final String TYPE_JH     = "ITEM_PAY_CCB";
    public static final String TYPE_CMB    = "ITEM_PAY_CMB";
    public static final String TYPE_GH     = "ITEM_PAY_ICBC";
    public static final String TYPE_ABC    = "ITEM_PAY_ABC";
    public static final String TYPE_ZFB    = "ITEM_PAY_ALIPAY";
    public static final String TYPE_WX     = "ITEM_PAY_WECHAT";
    public static final String TYPE_XA     = "ITEM_PAY_XACBANK";
    public static final String TYPRE_SUNIN = "ITEM_PAY_SUNIN";

    //余额，第三方，混合
    public static int CASE_TYPE_BALANCE = 1;
    public static int CASE_TYPE_THIRD = 2;
    public static int CASE_TYPE_BOTH = 3;
    public static int CASE_TYPE_RECHARGE_CARD = 4;


    public String channel;//支付通道
    public String sub_type;//银行通道
    public String select_type;//对应手机上选择的
    public String paytype;

    private int casetype = 1;

    /**
     * Works from channel codes: channel stays as given, and paytype and select_type follow from
     * it. A null channel, or a null sub_type with channel "5", makes the string switch throw
     * NullPointerException. An unknown channel leaves both select_type and paytype null.
     */
    public MultiPayInfo(String channel, String sub_type) {
        this.channel = channel;
        switch (channel) {

            //微信
            case "3":
                select_type = TYPE_WX;
                paytype = "3";
                break;

            //支付宝
            case "1":
                select_type = TYPE_ZFB;
                paytype = "4";
                break;

            //银联的订单类型
            case "20":
                paytype = "20";
                break;

            //银行卡的订单类型
            case "5":
                // For bank cards, e.g. ("5", "4") gives paytype "8" and select_type TYPE_JH; a
                // sub_type with no case keeps select_type null.
                this.sub_type = sub_type;
                paytype = "8";
                switch (sub_type) {

                    //工行 统一支付平台
                    case "3":
                        select_type = TYPE_GH;
                        break;

                    //建行
                    case "4":
                        select_type = TYPE_JH;
                        break;

                    //招行 统一支付平台
                    case "2":
                        select_type = TYPE_CMB;
                        break;

                    //农行
                    case "5":
                        select_type = TYPE_ABC;
                        break;

                }
                break;
        }
    }

    /**
     * 支付通道号 channel：
     * 5、银行卡
     * 20、银行卡（云闪付）
     * 1、支付宝
     * 3、微信
     * <p>
     * 银行卡的 sub_type：
     * 建行：4
     * 招行统一支付平台：2
     * 工行统一支付平台：3
     * 农行：5
     */
    public MultiPayInfo(String item_Type) {
        this.select_type = item_Type;

        int type = -1;
        switch (item_Type) {
            case TYPE_OWN:
                type = 0;
                break;
            case TYPE_CASH:
                type = 1;
                break;
            case TYPE_WX:
                type = 2;
                break;
            case TYPE_ZFB:
                type = 3;
                break;
            case TYPRE_SUNIN:
                type = 4;
                break;
            case TYPE_GH:
                type = 5;
                break;
            case TYPE_JH:
                type = 6;
                break;
            case TYPE_XA:
                type = 7;
                break;
            case TYPE_CMB:
                type = 8;
                break;
            case TYPE_ABC:
                type = 9;
                break;
            case TYPE_RC:
                type = 10;
                break;
        }
        switch (type) {


            // Own balance sets only paytype, so channel stays null and isThirdPay returns false.
            case 0:
                paytype = "1";
                break;
            // Cash sets none of the codes, so paytype and channel both stay null.
            case 1: {
                //现金支付
                break;
            }
            case 3: {
                //支付宝
                paytype = "4";
                channel = "1";
                break;
            }

            case 4: {
                //闪银通
                paytype = "20";
                channel = "20";
                break;
            }

            // TYPE_XA goes through bank channel "5" with sub_type "27".
            case 7: {
                paytype = "8";
                channel = "5";
                sub_type = "27";
                break;
            }
            case 5: {
                //工行  公共平台
                paytype = "8";
                channel = "5";
                sub_type = "3";
                break;
            }
            // E.g. TYPE_JH ends with paytype "8", channel "5" and sub_type "4", the same codes the
            // channel constructor reads back as TYPE_JH.
            case 6: {
                //建行
                paytype = "8";
                channel = "5";
                sub_type = "4";
                break;
            }
            case 8: {
                //招行  公共平台
                paytype = "8";
                channel = "5";
                sub_type = "2";
                break;
            }
            case 9: {
                //农行
                paytype = "8";
                channel = "5";
                sub_type = "5";
                break;
            }
            // Recharge card gets paytype "20" but no channel, so isThirdPay is false.
            case 10: {
                //充值卡
                paytype = "20";
                break;
            }
            case 2: {
                //微信
                paytype = "3";
                channel = "3";
                break;
            }
            default: {
                this.select_type = null;
            }
        }
    }

    public String getSelectType() {
        return this.select_type;
    }

    /**
     * True when the constructor kept a selection key, i.e. the input matched a case that sets one.
     */
    public boolean isUsable() {
        return (this.select_type != null) ? true : false;
    }

    /**
     * True only when both paytype and channel are set: WeChat, Alipay, the channel-20 key and the
     * bank keys qualify, while own balance, cash and recharge card do not.
     */
    public boolean isThirdPay() {
        return (this.paytype != null && this.channel != null) ? true : false;
    }

    public void setPaySceneType(int casetype) {
        this.casetype = casetype;
    }

    public int getCaseType() {
        return this.casetype;
    }

}
