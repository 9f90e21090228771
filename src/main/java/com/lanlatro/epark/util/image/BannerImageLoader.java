/*
 * Loads each banner image through Glider: the banner's path object becomes a URL string and is
 * shown centre-cropped in the given view.
 */
package com.lanlatro.epark.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载：path为图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path stays null instead of becoming the text "null" through String.valueOf.
        String url = path == null ? null : String.valueOf(path);
        ((ImageGlider) Glider.with(imageView, url).centerCrop()).into();
    }
}
