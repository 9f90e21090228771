/*
 * Holds one card type from a server response, read by Gson and shown as one entry in a picker. The
 * minimum, maximum and month count stay strings as sent and are turned into ints only by their
 * getters.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;
import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 路段月卡类型, 在选择器中显示; 数量限制按服务器的字符串保存
 */
public class CardTypeInfo extends ResBase implements IPickerViewData {
    /**
     * Gson fills this field from either the id key or the cardtypeid key.
     */
    @SerializedName(alternate = {"cardtypeid"}, value = "id")
    private String cardtypeid;
    private String minNum;
    private String maxNum;
    private String number;//一张卡的月数
    private String typename;
    private String unitprice;

    // 空或不是数字时为 0
    public int getMinNumInteger() {
        try {
            return Integer.parseInt(minNum);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Follows the same rule as getMinNumInteger, so a value such as "5a" reads as 0.
     */
    public int getMaxNumInteger() {
        try {
            return Integer.parseInt(maxNum);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Gives the month count of one card, or 0 when number is null or not an integer.
     */
    public int getNumberInteger() {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getPickerViewText() {
        // A missing type name shows the fixed fallback label instead of null.
        return typename == null ? "未知" : typename;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getUnitprice() {
        return unitprice;
    }
}
