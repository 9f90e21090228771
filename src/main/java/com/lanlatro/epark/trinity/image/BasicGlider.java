/*
 * Wraps a single Glide request for one model so callers can chain placeholder, error, crop, shape
 * and listener settings and then start the load. The constructor builds the request once. Every
 * configuration method changes that same request and returns this cast to the GlideType parameter,
 * so subclasses keep their own type through a chain and can add their own terminal call. Settings
 * only take effect if they are applied before into or preload starts the load.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.trinity.image.transform.CircleTransform;
import com.lanlatro.epark.trinity.image.transform.RoundTransform;

@SuppressWarnings("all")
public class BasicGlider<GlideType extends BasicGlider, ModelType> {

    /**
     * Holds the application context, so the request manager from Glide.with follows the
     * application rather than an activity or fragment lifecycle.
     */
    private Context                      context;
    private DrawableTypeRequest<ModelType> builder;

    //======================================================================================
    //========                        Constructor - 构造函数                          ========
    //======================================================================================

    BasicGlider(Context context, ModelType model) {
        this.context = context.getApplicationContext();

        // Each request starts with all variants cached on disk and without the default animation;
        // later calls on builder add to these defaults.
        builder = Glide.with(this.context).load(model);
        builder.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    }

    //======================================================================================
    //========                      Operation method - 操作方法                       ========
    //======================================================================================

    public Context getContext() { return context; }

    /**
     * Exposes the shared underlying request, so changes made through it also show up in later
     * calls on this wrapper.
     */
    public DrawableTypeRequest<ModelType> asDefault() { return builder; }

    public BitmapTypeRequest<ModelType> asBitmap() { return asDefault().asBitmap(); }

    public GifTypeRequest<ModelType> asGif() { return asDefault().asGif(); }

    public Target<GlideDrawable> preload() { return asDefault().preload(); }

    public Target<GlideDrawable> into(ImageView view) { return asDefault().into(view); }

    /**
     * Uses one resource both while loading and on failure; error is set first, then placeholder
     * returns the self-typed wrapper.
     */
    public GlideType drawable(int resourceId) {
        error(resourceId);
        return placeholder(resourceId);
    }

    public GlideType placeholder(int resourceId) {
        asDefault().placeholder(resourceId);
        return (GlideType) this;
    }

    public GlideType error(int resourceId) {
        asDefault().error(resourceId);
        return (GlideType) this;
    }

    public GlideType centerCrop() {
        asDefault().centerCrop();
        return (GlideType) this;
    }

    /**
     * This overload applies RoundTransform with the given radius, while the no-argument form
     * applies CircleTransform.
     */
    public GlideType circle(int radius) {
        asDefault().transform(new BitmapTransformation[]{new RoundTransform(getContext(), radius)});
        return (GlideType) this;
    }

    public GlideType circle() {
        asDefault().transform(new BitmapTransformation[]{new CircleTransform(getContext())});
        return (GlideType) this;
    }

    public GlideType listener(RequestListener<ModelType, GlideDrawable> requestListener) {
        asDefault().listener(requestListener);
        return (GlideType) this;
    }
}
