/*
 * Declares the callbacks a plate-binding screen implements, so other code can report a new id,
 * list changes, whether plates exist, plate-count limits and a bind result.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BindPlatesContract {

    interface IViewSub extends IView {
        void onSuccess(String id);

        void notifyDataSetChanged();

        void notifyBindPlates(boolean hasPlates);

        void onOverBindPlatesCount(boolean shouldFast, int maxPlat, int maxFast);

        void onBindPlateSuccess(ResBase resData);
    }
}
