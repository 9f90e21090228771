package com.lanlatro.epark.zhenjiang.base.driving;

import java.io.Serializable;

/**
 * One item of the driving-licence recognition result (DrivingDataBase.result); read with fastjson,
 * so the setter names follow the JSON keys.
 */
public class DrivingResultBase implements Serializable {

    /**
     * 识别出的车牌号
     */
    private String lp_number;

    /**
     * The underscore names match the JSON key lp_number; renaming them breaks the mapping.
     */
    public String getLp_number() {
        return lp_number;
    }

    public void setLp_number(String lp_number) {
        this.lp_number = lp_number;
    }
}
