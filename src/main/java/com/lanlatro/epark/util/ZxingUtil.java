/*
 * Reads the text of a barcode found in a bitmap. The bitmap's ARGB pixels go into an
 * RGBLuminanceSource, are binarized by HybridBinarizer and are decoded by MultiFormatReader with
 * UTF-8 and try-harder hints. A null bitmap or any decoding failure gives null.
 */
package com.lanlatro.epark.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 图片中的二维码识别（zxing）
 */
public class ZxingUtil {

    /**
     * 识别图片中的码，得到其内容；没有图片或识别不出得到null
     */
    public static String getStringFromQRCode(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // A stride equal to the width packs the rows end to end, so row y starts at index y*width,
        // and the array holds exactly width*height ints.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            // Every decode error lands here, including "no code found", so a caller sees null in
            // each of these cases.
            return null;
        }
    }
}
