/*
 * toGallery opens the system picker from a fragment. The fragment must then pass its
 * onActivityResult to onGalleryResult, which turns the chosen uri into a readable file path and
 * hands both to the listener. The listener therefore has to be set before the result arrives.
 * getPath accepts a file uri directly, then tries the media store's DATA column; only when neither
 * gives a readable file does copyToCache copy the stream into the app cache.
 */
package com.lanlatro.epark.trinity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a picture from the gallery for a fragment and hands back its uri and a file path to read
 * it from (the picture's own file, or a copy in the cache when the gallery gives no path).
 */
public class GalleryManager {

    private static final String TAG = "GalleryManager";
    /**
     * Results with this request code reach onGalleryResult, so a host fragment using other request
     * codes must keep them different from this one.
     */
    public static final int REQUEST_CODE_GALLERY = 0x4701;

    private OnGalleryResultListener mListener;

    public void setOnGalleryResultListener(OnGalleryResultListener listener) {
        mListener = listener;
    }

    public void toGallery(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * The fragment passes all its results here; only a picked picture is handled.
     */
    public void onGalleryResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_GALLERY || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String path = getPath(context, uri);
        // If the copy fails or no listener is set, the result is dropped without any notice.
        if (path != null && mListener != null) {
            mListener.onGalleryResult(uri, path);
        }
    }

    private String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // moveToFirst is false for an empty result, which also falls through to the copy.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no path for " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return copyToCache(context, uri);
    }

    private String copyToCache(Context context, Uri uri) {
        // The millisecond timestamp in the name keeps each copy separate; nothing here deletes
        // these files later.
        File file = new File(context.getCacheDir(), "GALLERY_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Both streams are closed even when copying fails part-way.
                in.close();
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    public interface OnGalleryResultListener {
        void onGalleryResult(Uri uri, String filePath);
    }
}
