/*
 * Lists each section by its sectionname in the shared single-choice picker.
 */
package com.lanlatro.epark.trinity.mine.adapter;

import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;

/**
 * 办理月卡: 选择站点(路段)
 */
public class MonthCardSectionAdapter extends MonthCardSelectAdapter<ReCardSectionInfo> {

    @Override
    protected String getName(ReCardSectionInfo item) {
        return item.sectionname;
    }
}
