/*
 * Lets a screen pick an image by camera or gallery from a bottom menu, then hands the chosen file
 * to a Callback together with a caller-supplied tag. Each capture first requests permissions. When
 * requestPermissions returns true the capture starts at once; otherwise the PermissionManager
 * listener starts it later, using usePhotoSelector2 to choose between the PhotoSelector path
 * (show, toCamera, toGallery) and the PhotoSelector2 path (show2, toCamera2, toGallery2). The host
 * activity has to forward onActivityResult and onRequestPermissionsResult here, or neither results
 * nor deferred captures arrive. The view's loading indicator is shown when compression starts and
 * dismissed when it completes.
 */
package com.lanlatro.epark.trinity.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.util.AppUiUtil;
import com.quarorel.photoselector.PhotoSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：上传图片工具类
 **/

public class ImageUploadUtils implements PhotoSelector.Callback, BottomPopViewUtil.CallBack, PhotoSelector2.Callback {

    private Activity activity;
    private IView mView;
    private BottomPopViewUtilImpl mUtilBottomPop;
    private Object tag;
    private Callback callback;
    /**
     * Passed to the selector builders only when above zero; the default 0 leaves the builder's own
     * setting. It is read only when a selector is first built, so it must be set before the first
     * capture.
     */
    private int compressFileSize;
    private PhotoSelector mPhotoSelector;
    private PhotoSelector2 mPhotoSelector2;
    /**
     * Assigned only when getImageUploader2 first builds the PhotoSelector2, and kept for every
     * later call.
     */
    PhotoSelector2.Builder builder;
    private PermissionManager mPermissionManager;
    /**
     * Permission request codes. The listener in getPermissionManager compares against them to
     * decide whether to resume a camera or a gallery capture.
     */
    private final int REQUEST_CODE_BY_CAMERA = 71;
    private final int REQUEST_CODE_BY_GALLERY = 72;
    private int cropAspectX = 1;
    private int cropAspectY = 1;
    /**
     * Crop output size. It is passed along with the aspect values only when isCrop is true at the
     * moment a selector is built.
     */
    private int cropOutputX = 0;
    private int cropOutputY = 0;
    private boolean isCrop = false;//是否剪切
    /**
     * Records which selector the last toCamera/toGallery variant used, so a capture resumed after
     * a permission prompt goes to the same selector.
     */
    private boolean usePhotoSelector2 = false;

    public Activity getActivity() {
        return activity;
    }


    /**
     * The BasisActivity serves both as the host activity and as the IView whose loading indicator
     * is toggled during compression.
     */
    public ImageUploadUtils(BasisActivity view, Callback callback) {
        this.mView = view;
        this.activity = view;
        this.callback = callback;
    }

    public void show() {
        show(null);
    }

    /**
     * The menu and its click handler are created only when no menu exists yet; later calls of show
     * or show2 reuse them. The tag is stored after showing and is handed to the Callback with the
     * next image result.
     */
    public void show(Object tag) {
        if (mUtilBottomPop == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("相机拍照");
            itemsContent.add("从相册获取");
            itemsContent.add("取消");
            mUtilBottomPop = new BottomPopViewUtilImpl(getActivity(), itemsContent);
            mUtilBottomPop.setCallBack(this);
        }
        hideSoftInputFromWindow();
        mUtilBottomPop.showBottomPop();
        this.tag = tag;
    }

    public void show2(Object tag) {
        if (mUtilBottomPop == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("相机拍照");
            itemsContent.add("从相册获取");
            itemsContent.add("取消");
            mUtilBottomPop = new BottomPopViewUtilImpl(getActivity(), itemsContent);
            // Uses the same positions as onClickItem below, but routes them to the PhotoSelector2
            // variants.
            mUtilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    switch (postion) {
                        case 0:
                            toCamera2();
                            break;
                        case 1:
                            toGallery2();
                            break;
                        default:
                            if (mUtilBottomPop != null) {
                                mUtilBottomPop.hideBottomPop();
                            }
                            break;
                    }
                }
            });
        }
        hideSoftInputFromWindow();
        mUtilBottomPop.showBottomPop();
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private void hideSoftInputFromWindow() {
        AppUiUtil.hideKeyBoard(getActivity());
    }

    @Override
    public void onClickItem(Object tag, int postion) {
        // Positions follow the item list built in show: 0 is camera, 1 is gallery, and anything
        // else (cancel) only hides the menu.
        switch (postion) {
            case 0:
                toCamera();
                break;
            case 1:
                toGallery();
                break;
            default:
                if (mUtilBottomPop != null) {
                    mUtilBottomPop.hideBottomPop();
                }
                break;
        }
    }

    /**
     * 设置图片大小
     **/
    public void setCompressFileSize(int fileSize) {
        this.compressFileSize = fileSize;
    }

    public void toCamera() {
        usePhotoSelector2 = false;
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Starts the camera right away only when requestPermissions returns true; otherwise the
        // capture is left to the permission listener.
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_CAMERA, permissions)) {
            getImageUploader().toCamera();
        }
    }

    public void toCamera2() {
        usePhotoSelector2 = true;
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_CAMERA, permissions)) {
            getImageUploader2().toCamera();
        }
    }

    public void toGallery() {
        usePhotoSelector2 = false;
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_GALLERY, permissions)) {
            getImageUploader().toGallery();
        }
    }

    public void toGallery2() {
        usePhotoSelector2 = true;
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (getPermissionManager().requestPermissions(REQUEST_CODE_BY_GALLERY, permissions)) {
            getImageUploader2().toGallery();
        }
    }

    /**
     * Built lazily, once. Compression and crop settings are copied in at that moment, so later
     * setter calls do not reach a selector that already exists.
     */
    private PhotoSelector getImageUploader() {
        if (mPhotoSelector == null) {
            PhotoSelector.Builder builder = new PhotoSelector.Builder(getActivity(), this);
            if (compressFileSize > 0) {
                builder.setCompressFileSize(this.compressFileSize);
            }
            if (isCrop) {
                builder.setCrop(isCrop);
                builder.setCropOutput(cropOutputX, cropOutputY);
                builder.setCropAspect(cropAspectX, cropAspectY);
            }
            mPhotoSelector = builder.build();
        }
        return mPhotoSelector;
    }

    public boolean isCrop() {
        return isCrop;
    }

    /**
     * Like the other crop setters, this only affects selectors built after the call.
     */
    public void setCrop(boolean crop) {
        isCrop = crop;
    }

    public int getCropAspectX() {
        return cropAspectX;
    }

    public void setCropAspectX(int cropAspectX) {
        this.cropAspectX = cropAspectX;
    }

    public int getCropAspectY() {
        return cropAspectY;
    }

    public void setCropAspectY(int cropAspectY) {
        this.cropAspectY = cropAspectY;
    }

    public int getCropOutputX() {
        return cropOutputX;
    }

    public void setCropOutputX(int cropOutputX) {
        this.cropOutputX = cropOutputX;
    }

    public int getCropOutputY() {
        return cropOutputY;
    }

    public void setCropOutputY(int cropOutputY) {
        this.cropOutputY = cropOutputY;
    }

    private PhotoSelector2 getImageUploader2() {
        if (mPhotoSelector2 == null) {
            builder = new PhotoSelector2.Builder(getActivity(), this);
            if (compressFileSize > 0) {
                builder.setCompressFileSize(this.compressFileSize);
            }
            if (isCrop) {
                builder.setCrop(isCrop);
                builder.setCropOutput(cropOutputX, cropOutputY);
                builder.setCropAspect(cropAspectX, cropAspectY);
            }
            mPhotoSelector2 = builder.build();

        }
        // Runs on every access, including after the selector already exists, and applies the
        // current crop flag to the builder the selector was built from.
        builder.setCrop(isCrop);
        return mPhotoSelector2;
    }

    /**
     * Forwards to each selector that has been built, so if both exist, both see the same result.
     * Nothing is created here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPhotoSelector != null) {
            getImageUploader().onActivityResult(requestCode, resultCode, data);
        }
        if (mPhotoSelector2 != null) {
            getImageUploader2().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCompressStart(File file) {
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void onCompressComplete(File file, File zipFile) {
        if (mView != null) {
            mView.dismissLoading();
        }
    }

    /**
     * Returns the Callback's answer, or false when there is no Callback. The tag is cleared
     * afterwards, so a later pick without a new tag reports null instead of the previous tag.
     */
    @Override
    public boolean onImageResult(File file) {
        boolean isRecycle = false;
        if (callback != null) {
            isRecycle = callback.onResult(tag, file);
        }
        tag = null;
        return isRecycle;
    }

    /**
     * Built once. Its listener resumes the pending capture only when deniedPermissions is null,
     * choosing camera or gallery by request code and the selector by usePhotoSelector2. Any other
     * code, or any denial, starts nothing, and the listener returns true in every case.
     */
    private PermissionManager getPermissionManager() {
        if (mPermissionManager == null) {
            mPermissionManager = new PermissionManager(getActivity(), new PermissionManager.OnPermissionResultListener() {
                @Override
                public boolean onPermissionResult(int requestCode, List<String> deniedPermissions) {
                    if (deniedPermissions == null) {
                        if (requestCode == REQUEST_CODE_BY_CAMERA) {
                            if (usePhotoSelector2) {
                                getImageUploader2().toCamera();
                            } else {
                                getImageUploader().toCamera();
                            }
                        } else if (requestCode == REQUEST_CODE_BY_GALLERY) {
                            if (usePhotoSelector2) {
                                getImageUploader2().toGallery();
                            } else {
                                getImageUploader().toGallery();
                            }
                        }
                    }
                    return true;
                }
            });
        }
        return mPermissionManager;
    }

    /**
     * Does nothing until some capture has requested permissions, because the manager is created on
     * first use.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionManager != null) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Receives the tag given to show or setTag and the resulting file. The boolean is passed back
     * unchanged to the selector from onImageResult.
     */
    public interface Callback {
        boolean onResult(Object tag, File resultFile);
    }

}
