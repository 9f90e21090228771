/*
 * Loads an image by URL through the shared Universal Image Loader singleton, initialising it with
 * the application context on first use so callers need no set-up order.
 */
package com.lanlatro.epark.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片下载（universal-image-loader）
 */
public class ImageLoaderUtils {

    /**
     * 下载图片，结果交给listener；加载器未初始化时先初始化
     */
    public static void loadImage(Context context, String url, ImageLoadingListener listener) {
        if (!ImageLoader.getInstance().isInited()) {
            AppFunctionUtil.initImageLoader(context.getApplicationContext());
        }
        ImageLoader.getInstance().loadImage(url, listener);
    }
}
