/*
 * Pairs an empty Model contract with a View whose one method takes a raw-typed List, so element
 * types are not checked at compile time.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface SelectCityContract {

    interface Model extends IModel {
    }

    interface View extends IView {

        void setCurrentAdapter(List statusList);
    }
}
