/*
 * Keeps camera and album pictures as JPEG files in an img folder of the app cache and rescales
 * them. savePicToLocal and getBitmapByFile name each file by the current millisecond and write it
 * through compressToFile at quality 90. They return the absolute path, or an empty string on
 * failure. getBitmapByFile first reads only the image bounds to pick a power-of-two sample size,
 * so the full-size picture is never decoded. getBigPic scales a bitmap already in memory to the
 * screen width.
 */
package com.lanlatro.epark.util.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;

import com.lanlatro.epark.ParkApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照和相册图片的处理
 */
public class CameraBitmapUtils {

    /**
     * 保存图片的目录：外部缓存（没有时用内部缓存）下的img
     */
    private static File getPicDir() {
        ParkApplication app = ParkApplication.getInstance();
        File base = app.getExternalCacheDir();
        // The external cache can be null, for example when external storage is unavailable, so the
        // internal cache is used instead.
        if (base == null) base = app.getCacheDir();
        File dir = new File(base, "img");
        // The result of mkdirs is not checked; if the folder is missing, the later
        // FileOutputStream fails and the caller gets an empty string.
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /**
     * 图片存为本地jpg文件，得到其路径；失败得到""
     */
    public static String savePicToLocal(Bitmap bitmap) {
        if (bitmap == null) return "";
        File file = new File(getPicDir(), System.currentTimeMillis() + ".jpg");
        return compressToFile(bitmap, file) ? file.getAbsolutePath() : "";
    }

    /**
     * 读取path的图片，缩小到不超过maxWidth×maxHeight后另存，得到新文件的路径；失败得到""
     * deleteSource为true时删除原文件
     */
    public static String getBitmapByFile(String path, int maxWidth, int maxHeight, boolean deleteSource) {
        if (path == null) return "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in, and they stay
        // non-positive for a file that cannot be decoded.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return "";
        int sample = 1;
        // The size is halved until both sides fit. For example, with 4000x3000 and a limit of
        // 1080x1920, 4000 fails at sample 1 and 2000 fails at sample 2; at sample 4 both 1000 and
        // 750 fit, so the sample is 4.
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return "";
        File file = new File(getPicDir(), "scaled_" + System.currentTimeMillis() + ".jpg");
        boolean saved = compressToFile(bitmap, file);
        // The scaled bitmap is not returned, so its pixels are freed as soon as the file is
        // written.
        bitmap.recycle();
        // The source is deleted only after a successful save, so a failed rescale keeps the
        // original.
        if (saved && deleteSource) {
            new File(path).delete();
        }
        return saved ? file.getAbsolutePath() : "";
    }

    /**
     * 按屏幕宽度等比放大或缩小的图片；没有图片得到null
     */
    public static BitmapDrawable getBigPic(Bitmap bitmap, Activity activity) {
        if (bitmap == null || bitmap.getWidth() <= 0) return null;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Multiplying in long keeps height*width from overflowing int. For example, a 1000x500
        // bitmap on a 1080-pixel-wide screen gives 500*1080/1000 = 540.
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        // A very flat bitmap can round down to 0 here, and createScaledBitmap needs a positive
        // size.
        if (height <= 0) return null;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return new BitmapDrawable(activity.getResources(), scaled);
    }

    /**
     * Returns what Bitmap.compress reports; open and write errors give false, and the stream is
     * closed in every case.
     */
    private static boolean compressToFile(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 相册中的一张图片
     */
    public static class AlbumPhoto {
        private String imageId;
        private String imagePath;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
