/*
 * Concrete request wrapper with no bound view. It adds nothing to BasicGlider beyond fixing the
 * self type, so chains end with into(view), preload() or a typed request.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;

@SuppressWarnings("all")
public class LoadGlider<ModelType>
        extends BasicGlider<LoadGlider<ModelType>, ModelType> {

    //======================================================================================
    //========                        Constructor - 构造函数                          ========
    //======================================================================================

    LoadGlider(Context context, ModelType model) {
        super(context, model);
    }
}
