/*
 * Advertisement list response that also carries the banner display time, which arrives as a string
 * under appbannerTime and is read back as an int.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class AdvertiseData extends ResBaseList<AdvertiseInfo> {

    @SerializedName("appbannerTime")
    private String advertisetime;


    /**
     * If the stored string is null, empty or non-numeric such as "5s", the stack trace is printed
     * and the method returns 0.
     */
    public int getAdvertisetime() {
        try{
            return Integer.parseInt(advertisetime);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    }
