/*
 * View callbacks for choosing a section: MonthCardSectionPresenter delivers the bound plate list
 * and the sections available for a plate through these two methods.
 */
package com.lanlatro.epark.trinity.mine.interfaces;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.List;

public class MonthCardSectionContract {
    public interface IViewSub extends IView{
        void onSectionData(ResCardSectionModel data);

        void onBindPlateData(List<BindCarInfo> cols);
    }
}
