/*
 * Parking lot search result that extends NearInfo with a card count. The count arrives as a string
 * and is offered both as an int and as a has-card flag.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.http.mode.trinity.NearInfo;

public class PloSearchInfo extends NearInfo {

    private String cardcount;

    public String getCardcount() {
        return cardcount;
    }

    public int getCardcountInt() {
        int result=0;
        try{
            result=Integer.parseInt(getCardcount());
        }catch (Exception e){
            // A null or non-numeric count prints the stack trace and leaves result at 0.
            e.printStackTrace();
        }
        return result;
    }

    public boolean hasCard(){
        // "3" gives true, while "0", "-1" and "abc" all give false.
        return getCardcountInt()>0;
    }

    public void setCardcount(String cardcount) {
        this.cardcount = cardcount;
    }


}
