/*
 * Runs a photo pick as a chain of activity results: toCamera or toGallery starts an outside app,
 * the host forwards its result to onActivityResult, which may start a crop, and the final file
 * goes through onImage, which compresses it on a worker thread when a size limit is set and then
 * hands it to the Callback. Files made along the way are recorded in mTempFiles, and deliver
 * deletes them when the callback returns true. The camera and crop target files are held in single
 * fields between starting an outside activity and getting its result, so each step relies on the
 * earlier one having been started on this same instance.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo with the camera or picks one from the gallery, crops it when asked, compresses it
 * to the size asked and hands the file to the Callback. Unlike PhotoSelector it keeps its Builder
 * and reads the settings from it at each pick, so a setting changed on the builder after build()
 * (as ImageUploadUtils does with the crop flag) holds for the next pick.
 */
public class PhotoSelector2 {

    private static final String TAG = "PhotoSelector2";
    /**
     * Request codes for the three outside activities; onActivityResult uses them to tell its own
     * results from the host's others, so the host must not use the same values.
     */
    private static final int REQUEST_CAMERA = 0x5201;
    private static final int REQUEST_GALLERY = 0x5202;
    private static final int REQUEST_CROP = 0x5203;

    private final Builder mBuilder;
    /**
     * Bound to the main looper, so the compression result is handled on the UI thread, where
     * mTempFiles and the callback are used by the rest of the pick.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    // The files made for the current pick, deleted when the callback lets them go.
    private final List<File> mTempFiles = new ArrayList<>();
    /**
     * Set when an outside activity is started and read when its result arrives; a new toCamera or
     * crop replaces the earlier file.
     */
    private File mCameraFile;
    private File mCropFile;

    private PhotoSelector2(Builder builder) {
        mBuilder = builder;
    }

    public void toCamera() {
        // Only a path is made here; the camera app writes the photo to it through the Uri passed
        // as EXTRA_OUTPUT.
        mCameraFile = newFile("IMG_");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(mCameraFile));
        // The grant flags let the camera app write to the content Uri that uriFor returns on newer
        // systems.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mBuilder.activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mBuilder.activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The host passes its results here; those of other requests are left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed outside activity ends the pick: nothing is delivered and no file
        // is recorded.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                mTempFiles.add(mCameraFile);
                onPicked(mCameraFile);
                break;
            case REQUEST_GALLERY:
                // The picked image is copied into the app's cache because the crop step shares it
                // through uriFor and compression decodes it by path, and both need a File.
                if (data == null || data.getData() == null) {
                    return;
                }
                File copy = newFile("PICK_");
                try {
                    copy(data.getData(), copy);
                } catch (IOException e) {
                    // An unreadable pick is only logged; the callback hears nothing of it.
                    Log.e(TAG, "cannot read " + data.getData(), e);
                    return;
                }
                mTempFiles.add(copy);
                onPicked(copy);
                break;
            case REQUEST_CROP:
                // The source photo was recorded at the earlier step, so after a crop both it and
                // the cropped copy are deleted together.
                mTempFiles.add(mCropFile);
                onImage(mCropFile);
                break;
        }
    }

    private void onPicked(File file) {
        // Read from the builder at each pick, so the crop flag as it stands at that moment
        // decides.
        if (mBuilder.crop) {
            crop(file);
        } else {
            onImage(file);
        }
    }

    private void crop(File file) {
        mCropFile = newFile("CROP_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriFor(file), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mBuilder.cropAspectX);
        intent.putExtra("aspectY", mBuilder.cropAspectY);
        // With either size 0 no output size is sent and the crop app chooses its own.
        if (mBuilder.cropOutputX > 0 && mBuilder.cropOutputY > 0) {
            intent.putExtra("outputX", mBuilder.cropOutputX);
            intent.putExtra("outputY", mBuilder.cropOutputY);
        }
        intent.putExtra("scale", true);
        // No bitmap comes back in the result Intent; the crop app writes a JPEG to mCropFile,
        // which the REQUEST_CROP case then reads.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(mCropFile));
        mBuilder.activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private void onImage(final File file) {
        final int compressFileSize = mBuilder.compressFileSize;
        // A size of 0 or less skips compression and delivers the file at once on the calling
        // thread.
        if (compressFileSize <= 0) {
            deliver(file);
            return;
        }
        // onCompressStart runs on the thread that called onActivityResult, before the worker
        // starts; onCompressComplete and delivery follow on the main thread.
        mBuilder.callback.onCompressStart(file);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File zipFile = compress(file, compressFileSize);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // compress returns the same File when it keeps the original, so only a
                        // newly written file is added for deletion.
                        if (zipFile != file) {
                            mTempFiles.add(zipFile);
                        }
                        mBuilder.callback.onCompressComplete(file, zipFile);
                        deliver(zipFile);
                    }
                });
            }
        }).start();
    }

    private void deliver(File file) {
        // Files are deleted only when the callback returns true; the list is cleared either way,
        // so files kept by a false return are no longer tracked and stay for the caller to manage.
        if (mBuilder.callback.onImageResult(file)) {
            for (File temp : mTempFiles) {
                if (temp != null) {
                    temp.delete();
                }
            }
        }
        mTempFiles.clear();
    }

    /** A JPEG of the file no larger than compressFileSize KB, at the best quality that fits. */
    private File compress(File file, int compressFileSize) {
        // Example: compressFileSize 200 gives 204800 bytes, and a 150 KB file is returned
        // unchanged without being decoded.
        long maxBytes = compressFileSize * 1024L;
        if (file.length() <= maxBytes) {
            return file;
        }
        // A file that cannot be decoded is handed back as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality drops from 90 in steps of 10 down to 10, so at most nine encodings are tried; if
        // quality 10 is still too large, that result is written anyway.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bitmap is freed once the encoded bytes are in memory; only the byte buffer is
        // written out.
        bitmap.recycle();
        File zipFile = newFile("ZIP_");
        try {
            FileOutputStream fos = new FileOutputStream(zipFile);
            try {
                out.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + zipFile, e);
            // On a write failure the uncompressed original is returned, so the pick still
            // completes.
            return file;
        }
        return zipFile;
    }

    private void copy(Uri uri, File to) throws IOException {
        // The content resolver may return null for a Uri it cannot open; that case becomes an
        // IOException so the caller handles both failures alike.
        InputStream in = mBuilder.activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private File newFile(String prefix) {
        Activity activity = mBuilder.activity;
        // The external cache is used when available, otherwise the internal one.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Names are the prefix plus the current time in milliseconds; the prefixes keep the
        // camera, pick, crop and compressed files apart, while two files with the same prefix made
        // in the same millisecond would share a name.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /** Other apps get the files through the app's FileProvider ("<package>.provider") from Android 7 on. */
    private Uri uriFor(File file) {
        Activity activity = mBuilder.activity;
        // Below API 24 a plain file Uri is handed to other apps instead.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * onCompressStart and onCompressComplete are called only when a positive compression size is
     * set; onImageResult once per completed pick.
     */
    public interface Callback {
        void onCompressStart(File file);

        void onCompressComplete(File file, File zipFile);

        /** Gets the photo; returns true when the selector may delete the files it made for it. */
        boolean onImageResult(File file);
    }

    public static class Builder {
        private final Activity activity;
        private final Callback callback;
        private int compressFileSize;
        private boolean crop;
        private int cropOutputX;
        private int cropOutputY;
        /**
         * The crop aspect defaults to square, 1:1.
         */
        private int cropAspectX = 1;
        private int cropAspectY = 1;

        public Builder(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        /** The largest size of the photo handed back, in KB; 0 hands it back as it is. */
        public Builder setCompressFileSize(int compressFileSize) {
            this.compressFileSize = compressFileSize;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** The cropped photo's size in pixels; 0 leaves it to the cropper. */
        public Builder setCropOutput(int x, int y) {
            this.cropOutputX = x;
            this.cropOutputY = y;
            return this;
        }

        public Builder setCropAspect(int x, int y) {
            this.cropAspectX = x;
            this.cropAspectY = y;
            return this;
        }

        /**
         * The selector keeps this builder itself, not a copy of its settings.
         */
        public PhotoSelector2 build() {
            return new PhotoSelector2(this);
        }
    }
}
