/*
 * View contract for the bound-plate screen: it receives the plate list for its adapter, the
 * add-button inputs (car count and login state), list-versus-empty switching and bind view setup.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface BindCarPlateContract {
    interface IViewSub extends IView {
        void setAdapter(List<ResCarPlate> mList);

        void hideAddBtn(int carSize, boolean isLogin);

        void showListView(boolean isHaveCar);

        void initBindView();


    }
}
