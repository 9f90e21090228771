/*
 * Decodes an image file in two passes: first only its bounds, to pick a power-of-two sample size,
 * then the pixels at that reduced size.
 */
package com.lanlatro.epark.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 相册图片识别前的读取
 */
public class PhotoScanUtil {

    private static final int MAX_SIDE = 1024;//识别用图片的最大边长

    /**
     * 读取图片，按2的幂缩小到最长边不超过MAX_SIDE；读取失败得到null
     */
    public static Bitmap getBitmapByFile(String path) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int side = Math.max(options.outWidth, options.outHeight);
        // A 3000-pixel side needs sample 4 (3000/4 = 750), since sample 2 would still leave 1500.
        // If the bounds pass fails, outWidth and outHeight are -1 and sample stays 1.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
