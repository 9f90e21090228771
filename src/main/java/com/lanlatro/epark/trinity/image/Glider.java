/*
 * Static entry point that creates load wrappers. Overloads taking a Context return a LoadGlider,
 * which loads without a bound view, and overloads taking an ImageView return an ImageGlider, whose
 * into() targets that view. The typed String, Integer and File overloads win over the generic ones
 * when the argument's static type matches. The remaining methods act on Glide's shared state for a
 * context: they pause or resume its requests and clear its caches.
 */
package com.lanlatro.epark.trinity.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * <p>图片异步加载器，支持-加载到内存 -加载到ImageView上</p>
 */

public class Glider {

    /** Load the Glide class for external use. */
    public static <T> LoadGlider<T> with(Context context, T model) {
        return new LoadGlider<>(context, model);
    }

    public static LoadGlider<Integer> with(Context context, Integer resid) {
        return new LoadGlider<>(context, resid);
    }

    public static LoadGlider<String> with(Context context, String url) {
        return new LoadGlider<>(context, url);
    }

    /** Load the ImageGlider class for external use. */
    public static <T> ImageGlider<T> with(ImageView imageView, T model) {
        return new ImageGlider<>(imageView, model);
    }

    public static ImageGlider<String> with(ImageView imageView, String url) {
        return new ImageGlider<>(imageView, url);
    }

    public static ImageGlider<Integer> with(ImageView imageView, Integer resid) {
        return new ImageGlider<>(imageView, resid);
    }

    public static ImageGlider<File> with(ImageView imageView, File file) {
        return new ImageGlider<>(imageView, file);
    }

    /** Continue to load the pictures if it is paused. */
    public static void resumeRequests(Context context) { Glide.with(context).resumeRequests(); }

    /** Paused to load the pictures. */
    public static void pauseRequests(Context context) { Glide.with(context).pauseRequests(); }

    /**
     * 清理缓存磁盘
     *
     * @param context 当前的上下文
     */
    public static void clearCache(final Context context) {
        // Memory is cleared on the calling thread, but Glide's disk clear must run off the main
        // thread, so it is handed to a new background thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
