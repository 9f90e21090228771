/*
 * A card type offered by a parking lot, which also appears as an entry in a picker through
 * IPickerViewData. The minimum, maximum and count arrive as strings. The Integer helpers parse
 * them and fall back to 0 on null or non-numeric text. cardtypeid and cid each accept two JSON
 * keys.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class PloCardTypeInfo  extends ResBase implements IPickerViewData{
    @SerializedName(alternate = {"cardtypeid"},value = "id")
    private String cardtypeid;
    @SerializedName(alternate = {"comid"},value = "cid")
    private String cid;
    private String minNum;
    private String maxNum;
    private String number;
    private String typename;
    private String unitprice;

    public int getMinNumInteger(){
        try{
            // "3" gives 3, while "3.0", "" or null give 0, so a failed parse cannot be told apart
            // from a real zero.
            return Integer.parseInt(minNum);
        }catch (Exception e){
            return 0;
        }
    }

    public int getMaxNumInteger(){
        try{
            return Integer.parseInt(maxNum);
        }catch (Exception e){
            return 0;
        }
    }


    public int getNumberInteger(){
        try{
            // Same fallback as the limits: an unparsable number gives 0 with no logging.
            return Integer.parseInt(number);
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public String getPickerViewText() {
        // A null typename shows as "未知" (unknown), so the picker never gets null text.
        return typename==null?"未知":typename;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getMinNum() {
        return minNum;
    }

    public void setMinNum(String minNum) {
        this.minNum = minNum;
    }

    public String getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(String maxNum) {
        this.maxNum = maxNum;
    }

}
