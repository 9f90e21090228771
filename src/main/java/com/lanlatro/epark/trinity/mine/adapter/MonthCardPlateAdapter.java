/*
 * Lists each bound car by its plate number in the shared single-choice picker.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;

/**
 * 办理月卡: 选择车牌
 */
public class MonthCardPlateAdapter extends MonthCardSelectAdapter<BindCarInfo> {

    @Override
    protected String getName(BindCarInfo item) {
        return item.getCarnumber();
    }
}
