/*
 * Binds a request wrapper to one ImageView so a chain can end with into() and no argument, loading
 * into the view it was created with. The view's application context feeds the request setup in
 * BasicGlider.
 */
package com.lanlatro.epark.trinity.image;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

@SuppressWarnings("all")
public class ImageGlider<ModelType>
        extends BasicGlider<ImageGlider<ModelType>, ModelType> {

    /**
     * The only target that into() ever uses, fixed at construction.
     */
    private ImageView view;

    //======================================================================================
    //========                        Constructor - 构造函数                          ========
    //======================================================================================

    ImageGlider(ImageView view, ModelType model) {
        super(view.getContext().getApplicationContext(), model);
        this.view = view;
    }

    //======================================================================================
    //========                      Operation method - 操作方法                       ========
    //======================================================================================

    public Target<GlideDrawable> into() { return super.into(view); }
}
