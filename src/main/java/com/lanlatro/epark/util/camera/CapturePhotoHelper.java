/*
 * Starts the system camera with an output file chosen in advance, so the photo is written to that
 * file instead of coming back in the result Intent. Each capture call creates a new timestamped
 * file in the folder and remembers it. After onActivityResult, getPhoto hands that file back.
 */
package com.lanlatro.epark.util.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 调用系统相机拍照，照片存到指定目录
 */
public class CapturePhotoHelper {

    public static final int REQUEST_CODE_CAPTURE = 100;//默认请求码

    private final Activity mActivity;
    private final File mDir;
    /**
     * Null until the first capture; each later capture replaces it.
     */
    private File mPhoto;

    public CapturePhotoHelper(Activity activity, File dir) {
        mActivity = activity;
        mDir = dir;
    }

    public void capture() {
        capture(REQUEST_CODE_CAPTURE);
    }

    /**
     * 打开相机，结果以requestCode回到onActivityResult，照片由getPhoto取得
     */
    public void capture(int requestCode) {
        if (!mDir.exists()) mDir.mkdirs();
        mPhoto = new File(mDir, System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", mPhoto);
        } else {
            uri = Uri.fromFile(mPhoto);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags let the camera app write the photo to, and read it from, the granted URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 最近一次拍照的文件；未拍照得到null
     */
    public File getPhoto() {
        return mPhoto;
    }
}
