/*
 * Invoice record model filled by Gson that can nest child records in records, with a group flag
 * that callers set to mark month-card group rows. Helpers map invoicestate to a colour resource
 * and compare invoicetype and invoicestate against fixed codes.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResEleInvoiceRecordEntity extends ResBase {

    public int getStateColorId() {
        // Concatenating with "" turns the int into a string so it can be switched on; states 1 and
        // 4 are orange, 2 is blue, and 3 or anything else gets the same text colour.
        switch (invoicestate + "") {
            case "1":
            case "4":
                return R.color.theme_orange;
            case "2":
                return R.color.theme_blue;
            case "3":
                return R.color.text_02;
            default:
                return R.color.text_02;
        }
    }

    /**
     * Defaults to false until setIsGroupItem is called.
     */
    private boolean isGroupItem;//是否月卡组item.

    public void setIsGroupItem(boolean isGroupItem) {
        this.isGroupItem = isGroupItem;
    }

    public boolean isGroupItem() {
        return isGroupItem;
    }

    public boolean isMonthUser() {
        // Invoice type 2 is treated as a month-card user; this checks invoicetype, while the
        // sibling classes check ordertype.
        return 2 == invoicetype;
    }

    public boolean isInvoiced() { //是否是已开票
        return 3 == invoicestate;
    }

    /**
     * Display strings to be filled in for rendering; no JSON key is annotated for them.
     */
    public String createTickStr;//显示对应的开票时间字符串.
    public String invoiceStatStr;//显示对应的开票状态字符串.

    @SerializedName("invoicetype")
    public int invoicetype;
    @SerializedName("invoicestate")
    public int invoicestate;
    @SerializedName("invoicestatename")
    public String invoicestatename;
    @SerializedName("amount")
    public String amount;
    public String content;
    @SerializedName("month")
    public String month;
    @SerializedName("ordertype")
    public String ordertype;
    @SerializedName("ordertypename")
    public String ordertypename;
    @SerializedName("createtime")
    public String createtime;
    /**
     * Child records of the same type, so one record can act as a group holding its entries.
     */
    @SerializedName("records")
    public List<ResEleInvoiceRecordEntity> records;

    @SerializedName("invoiceid")
    public String invoiceid;

    public String id;
}
