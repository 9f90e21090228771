/*
 * Lists each district by its canname in the shared single-choice picker.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;

/**
 * 办理月卡: 选择行政区
 */
public class MonthCardAreaAdapter extends MonthCardSelectAdapter<ReCardSectionList> {

    @Override
    protected String getName(ReCardSectionList item) {
        return item.canname;
    }
}
