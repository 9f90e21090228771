// Stand-in for the uCrop library's UCrop, written for this project: builds the crop request as the
// platform's crop action (source image, aspect ratio, largest size, output file) and reads the
// cropped image's Uri, or the error, back from the result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class UCrop {
    /** The result code of a crop that failed; getError tells why. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    public static final String EXTRA_OUTPUT_URI = "ucrop.output";
    public static final String EXTRA_ERROR = "ucrop.error";

    /**
     * Crops with the platform's crop action, unlike uCrop, which opens its own crop screen.
     */
    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    private final Intent mCropIntent = new Intent(ACTION_CROP);

    private UCrop(Uri source, Uri destination) {
        mCropIntent.setDataAndType(source, "image/*");
        mCropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mCropIntent.putExtra("crop", "true");
        mCropIntent.putExtra("scale", true);
        mCropIntent.putExtra("return-data", false);
        mCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        mCropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        // Ratios are cut to whole numbers here (1.5 : 1 becomes 1 : 1), unlike uCrop, which keeps
        // floats.
        mCropIntent.putExtra("aspectX", (int) x);
        mCropIntent.putExtra("aspectY", (int) y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropIntent.putExtra("outputX", width);
        mCropIntent.putExtra("outputY", height);
        return this;
    }

    public UCrop withOptions(Options options) {
        mCropIntent.putExtras(options.getOptionBundle());
        return this;
    }

    /** Starts the crop; the result comes to activity's onActivityResult with requestCode. */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(mCropIntent, requestCode);
    }

    /** The cropped image: the output Uri the request named, or the one the cropper returned. */
    public static Uri getOutput(Intent intent) {
        Uri output = intent.getParcelableExtra(EXTRA_OUTPUT_URI);
        return output != null ? output : intent.getData();
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** How the crop screen looks and what it writes. */
    public static class Options {
        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            mOptionBundle.putString("outputFormat", format.name());
        }

        public void setCompressionQuality(int compressQuality) {
            mOptionBundle.putInt("compressionQuality", compressQuality);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt("toolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt("statusBarColor", color);
        }

        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean("hideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enable) {
            mOptionBundle.putBoolean("freeStyleCrop", enable);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            mOptionBundle.putBoolean("circleCrop", isCircle);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean("showCropGrid", show);
        }
    }
}
