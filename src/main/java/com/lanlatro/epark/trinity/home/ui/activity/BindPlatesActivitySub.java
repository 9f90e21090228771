/*
 * Lets the user attach a vehicle licence photo, has it checked against the entered plate, and
 * rotates an ad image by binding mode. A chooser button leads to camera or gallery through
 * permission checks; every result returns in onActivityResult by request code. Camera codes
 * (11–13) and gallery codes (21–23) go to cropRawPhoto, which maps them to crop codes (31–33), and
 * a crop result stores the file path in its slot and refreshes that image. A new front-page crop
 * is Base64-encoded and sent for verification; onSuccess stores the recognised plate, and submit
 * binds only when it equals the entered plate. Ad drawables for scenes 3 and 4 are cached once
 * loaded, so switching modes reuses them.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.main.interfaces.ADContractSub;
import com.lanlatro.epark.main.model.ADModel;
import com.lanlatro.epark.main.presenter.ADPreSenter;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.manage.BindPlatesActivityPermissionsDispatcher;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.FileUtils;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.util.camera.CapturePhotoHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 类描述：绑定车牌版本一（行驶证）
 */

public final class BindPlatesActivitySub extends BindPlatesActivity implements ADContractSub.ADContractSubView{
    @Override
    public int getLayoutId() {
        // Supplies the sub-variant layout that holds the licence image slots and the ad view bound
        // below.
        return R.layout.trinity_activity_bind_plates_sub;
    }

    private String pathDriverHome;
    /**
     * Camera request codes, one per image slot; the same value travels from the chooser through
     * the permission calls to capture and comes back in onActivityResult.
     */
    private static final int REQUEST_CODE_DRIVING_HOME = 11;
    private static final int REQUEST_CODE_DRIVING_SIDE = 12;
    private static final int REQUEST_CODE_DRIVER_HOME = 13;

    /**
     * Gallery pick codes, one per slot; their results are resolved to a file path and then
     * cropped.
     */
    private final int SELECT_DRIVING_HOME_PHOTOS = 21;
    private final int SELECT_DRIVING_SIDE_PHOTOS = 22;
    private static final int SELECT_DRIVER_HOME_PHOTOS = 23;

    /**
     * Crop result codes; cropRawPhoto maps a source code to one of these so the cropped file is
     * stored in the matching slot.
     */
    private final int UCROP_DRIVING_HOME_PHOTOS = 31;
    private final int UCROP_DRIVING_SIDE_PHOTOS = 32;
    private static final int UCROP_DRIVER_HOME_PHOTOS = 33;

    @BindView(R.id.driver_view)
    View driverView;
    @BindView(R.id.driving_view)
    View drivingView;
    @BindView(R.id.img_driver_home)
    ImageView imgDriverHome;
    @BindView(R.id.img_driving_home)
    ImageView imgDrivingHome;
    @BindView(R.id.img_driving_side)
    ImageView imgDrivingSide;

    private String pathDrivingHome;
    private String pathDrivingSide;
    private CapturePhotoHelper mCapturePhotoHelper;
    private BottomPopViewUtil utilBottomPop;

    @BindView(R.id.ad_Image)
    ImageView adimage;//广告
    ADPreSenter adPreSenter;
    /**
     * Loaded ad drawables and their infos, cached per scene so changead can swap them without a
     * new request.
     */
    Drawable drawabletype3=null;
    Drawable drawabletype4=null;
    ADInfo info4=null;
    ADInfo info3=null;
    boolean isgochanged=false;//隐藏显示split的时候  当前这次隐藏显示和上次隐藏显示是两个页面 所以要refresh广告
    /**
     * True until the first notifyBindPlates call, which then picks an ad whatever the previous
     * mode was.
     */
    boolean isfirst=true;



    public static void toSub(Context context){
        // Defaults to the non-go mode, which shows the scene 3 ad.
        toSub(context,false);
    }

    public static void toSub(Context context,boolean isBindgo){
        // The flag reaches the parent through EXTRA_BIND_GO and decides which ad scene is shown.
        context.startActivity(new Intent(context,BindPlatesActivitySub.class).putExtra(BindPlatesActivity.EXTRA_BIND_GO,isBindgo));
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // The activity acts as both context and ad view, so loaded ads come back through
        // showInsertScreen.
        adPreSenter = new ADPreSenter(this, this, new ADModel());

    }

    @Override
    public void notifyBindPlates(boolean isBingGo) {

        // Clearing the path and restoring the placeholder makes the submit check ask for a new
        // licence upload after each mode change.
        pathDrivingHome=null;
        Glide.with(this).load(R.drawable.xuankuang).into(imgDrivingHome);
        super.notifyBindPlates(isBingGo);

        // For example, a first call with false runs changead(false) and records false; a later
        // call with true differs from the record, so changead(true) switches to scene 4.
        if (isfirst){
            changead(isBingGo);
            isfirst=false;
        }
        if (isgochanged!=isBingGo&&(!isfirst))
            changead(isBingGo);
        isgochanged=isBingGo;
    }

    /**
     * 广告类型3 4
     * @param go
     */
    private void changead(boolean go) {

        // Go mode uses scene 4 and the other mode scene 3; a cached drawable is shown at once with
        // its click listener, otherwise the scene is requested and its result arrives in
        // showInsertScreen.
        if (go) {
            if (drawabletype4!=null) {
                adimage.setImageDrawable(drawabletype4);
                adimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info4 != null) {
                            // A click is reported to the presenter only when toWeb returns true.
                            if (info4.toWeb(mContext)) {
                                adPreSenter.onClickInsertScreenLisener(info4);
                            }
                        }
                    }
                });
            }
            else
                adPreSenter.getInsertScreenData("4");
        }
        else {
            if (drawabletype3!=null) {
                adimage.setImageDrawable(drawabletype3);
                adimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info3 != null) {
                            if (info3.toWeb(mContext)) {
                                adPreSenter.onClickInsertScreenLisener(info3);
                            }
                        }
                    }
                });
            }
            else
                adPreSenter.getInsertScreenData("3");
        }
    }

    @Override
    public void showInsertScreen(final ADInfo info) {
        // The view is shown early when the info has a non-empty image URL; otherwise it keeps its
        // current visibility until the image loads.
        if (info.imageUrl != null && !info.imageUrl.equals(""))
            adimage.setVisibility(View.VISIBLE);

        Glider.with(adimage, info.getImageUrl()).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                // A failed image load hides the ad view.
                onAdvertiseError();
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {

                adimage.setVisibility(View.VISIBLE);


                // Only scene ids 3 and 4 are cached; an ad with another id is still shown and
                // clickable but is requested again next time.
                if (info.getAdvertisingSceneId().equals("3"))
                {
                    drawabletype3=glideDrawable;
                    info3=info;
                }
                if (info.getAdvertisingSceneId().equals("4")) {
                    drawabletype4 = glideDrawable;
                    info4=info;
                }
                Log.e( "onResourceReady: ", "adimage");
                // The impression is reported only once the image has actually loaded.
                adPreSenter.onShowInsertScreenLisener(info);
                adimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (info != null) {
                            if (info.toWeb(mContext)) {
                                adPreSenter.onClickInsertScreenLisener(info);
                            }
                        }
                    }
                });
                // Returning false lets Glide go on and place the drawable into its target.
                return false;
            }
        }).into();
    }

    @Override
    public void onAdvertiseError() {
        adimage.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // The two literals are equal, so the driving-licence slot is shown and the driver slot
        // hidden before the parent sets up the view.
        if (TextUtils.equals("zhenjiang","zhenjiang")) {
            driverView.setVisibility(View.GONE);
            drivingView.setVisibility(View.VISIBLE);
        }
        super.initView();
        // Replaces the submit handler; binding proceeds only after a licence is uploaded, a plate
        // has been recognised from it, and that plate equals the entered one.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with a photo uploaded but onSuccess not yet called, lpNumber is
                // null and the user is asked for a correct licence.
                if (TextUtils.isEmpty(pathDrivingHome))
                {
                    showMsg("请上传行驶证");
                }else if (TextUtils.isEmpty(lpNumber))
                    showMsg("请上传正确的行驶证");
                else if (getCarNums().equals(lpNumber))
                    reqBindCar(getCarNums());
                else showMsg("请上传与车牌相符的行驶证");
            }
        });
    }
    @Override
    protected void reqBindCar(String carNum) {
        // Paths for slots never filled stay null and are passed as null.
        boolean isSelEnergy = mEnergyCb.isChecked();
        if (mPresenter != null) {
            // Nothing is sent when the parent's presenter is absent.
            mPresenter.reqVeriCar(carNum, isSelEnergy, pathDrivingHome, pathDrivingSide, pathDriverHome);
        }
    }
    @OnClick({R.id.but_driving_home, R.id.but_driver_home})
    public void onClick(View view) {
        // Only the driving-front and driver buttons open the chooser here; the driving-side slot
        // has no button in this handler.
        switch (view.getId()) {
            case R.id.but_driving_home:
                Log.d("TAG", "onClick: but_driving_home");
                setBottomView(REQUEST_CODE_DRIVING_HOME);
                break;
            case R.id.but_driver_home:
                Log.d("TAG", "onClick: but_driver_home");
                setBottomView(REQUEST_CODE_DRIVER_HOME);
                break;
        }
    }

    /**
     * A new three-item popup is built on each tap; the item position picks camera, gallery or
     * cancel in editImg.
     */
    private void setBottomView(int code) {
        List<String> itemsContent = new ArrayList<>();
        itemsContent.add("相机拍照");
        itemsContent.add("从相册获取");
        itemsContent.add("取消");
        utilBottomPop = new BottomPopViewUtilImpl(this, itemsContent);
        utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
            @Override
            public void onClickItem(Object obj, int position) {
                // The slot's request code is captured so the chosen source knows which slot to
                // fill.
                editImg(position, code);
            }
        });
        utilBottomPop.showBottomPop();
    }


    /**
     * 选择相机拍照还是访问相册
     */
    private void editImg(int postion, int code) {
        if (postion == 0) {
            // Camera and gallery both need camera and read-storage permission; if either is
            // missing, an explanatory dialog runs first and then the checked dispatcher call.
            if ("zhenjiang".equals("zhenjiang") && !PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getpermessionByDialog(code);
            } else {
                BindPlatesActivityPermissionsDispatcher.getPermissionWithCheck(this, code);
            }
        } else if (postion == 1) {
            if ("zhenjiang".equals("zhenjiang") && !PermissionUtils.hasSelfPermissions(this, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                getReadpermessionByDialog(code);
            } else
                BindPlatesActivityPermissionsDispatcher.gotoPicWithCheck(this, code);
        } else if (postion == 2) {
            // Cancel just closes the popup without starting anything.
            utilBottomPop.hideBottomPop();
        }
    }

    /**
     * 授权被拒绝&勾选了不再提示，设置页设置
     */
    public void showNeverAskForPhoneCall() {
        // Confirming opens this app's details page in system settings, where a permanently denied
        // permission can be granted by hand.
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {//确定
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                //取消
            }
        }, false, "", "");
    }

    /**
     * 授权被拒绝
     */
    public void showDeniedForCallPhone() {
        showMsg("未授权");
    }

    /**
     * 权限被拒绝会进入该方法
     */
    public void showRationaleForCallPhone(final PermissionRequest request) {
        // Shown before asking again; confirming lets the pending permission request go on,
        // cancelling drops it.
        AppFunctionUtil.showSelectMsgDialog(this,
                "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
                    @Override
                    public void callBackOnly() {
                        request.proceed();
                    }
                }, new AppFunctionUtil.ParkCallBackListener() {
                    @Override
                    public void callBackOnly() {
                        request.cancel();
                    }
                }, false, "", "");
    }


    /**
     * 相机权限被允许，打开相机
     */
    public void getPermission(int i) {
            // The slot's request code is passed on to the capture, so its result returns under
            // that code.
            turnOnCamera(i);
    }

    public void gotoPic(int i) {
        // Picks from external media images; the gallery code for the slot is used so the result
        // can be cropped for that slot.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        switch (i) {
            case REQUEST_CODE_DRIVING_HOME:
                startActivityForResult(pickIntent, SELECT_DRIVING_HOME_PHOTOS);
                break;
            case REQUEST_CODE_DRIVING_SIDE:
                startActivityForResult(pickIntent, SELECT_DRIVING_SIDE_PHOTOS);
                break;
            case REQUEST_CODE_DRIVER_HOME:
                startActivityForResult(pickIntent, SELECT_DRIVER_HOME_PHOTOS);
                break;
        }
    }
    /**
     * 读取存储权限被拒绝
     */
    public void rejectRead() {
        // Reached when read-storage permission is refused.
        showMsg("您拒绝了权限，需要手动开启权限");
    }

    public void getpermessionByDialog(final int tag) {
        // Explains why both permissions are needed before the system prompt; the cancel button
        // does nothing.
        showSelectDialog("上传图片需要获取您的相机与存储权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                BindPlatesActivityPermissionsDispatcher.getPermissionWithCheck(BindPlatesActivitySub.this, tag);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");
    }

    public void getReadpermessionByDialog(final int tag) {
        // Same as the camera dialog, but confirming leads to the gallery flow.
        showSelectDialog("访问相册需要获取您的读写权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                BindPlatesActivityPermissionsDispatcher.gotoPicWithCheck(BindPlatesActivitySub.this, tag);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the dispatcher so a granted request can continue to the
        // camera or gallery.
        BindPlatesActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop error is logged and handled first, before any slot is changed.
        if (resultCode == UCrop.RESULT_ERROR) {
            Log.d("tag", UCrop.getError(data) + "");
            return;
        }
        // Any result other than OK, such as a cancelled pick or crop, leaves every slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DRIVING_HOME:
                case REQUEST_CODE_DRIVING_SIDE:
                case REQUEST_CODE_DRIVER_HOME:
                    // Camera results go to getImgCamera, which crops the captured file.
                    getImgCamera(data, requestCode);
                    break;
                case UCROP_DRIVING_HOME_PHOTOS:
                    final Uri uriDrivingHome = UCrop.getOutput(data);
                    pathDrivingHome=(uriDrivingHome.getPath());
                    // The recognised plate is cleared so a verification of an earlier photo cannot
                    // pass the submit check for this one.
                    lpNumber=null;
                    Glide.with(this).load(uriDrivingHome).into(imgDrivingHome);
                    Log.d("时间戳", System.currentTimeMillis() + "");
                    if(mPresenter != null) {
                        // The cropped file is sent as Base64 with the current time in milliseconds
                        // and the entered plate; the plate comes back through onSuccess.
                        mPresenter.reqVeriDrivingHome(System.currentTimeMillis() + "", imageToBase64(pathDrivingHome),getCarNums());
                    }
                    break;
                case UCROP_DRIVING_SIDE_PHOTOS:
                    final Uri uriDrivingSide = UCrop.getOutput(data);
                    pathDrivingSide=(uriDrivingSide.getPath());
                    // Side and driver crops are only stored and shown; they are sent later with
                    // the bind request.
                    Glide.with(this).load(uriDrivingSide).into(imgDrivingSide);

                    break;
                case UCROP_DRIVER_HOME_PHOTOS:
                    final Uri uriDriverHome = UCrop.getOutput(data);
                    pathDriverHome=(uriDriverHome.getPath());
                    Glide.with(this).load(uriDriverHome).into(imgDriverHome);
                    break;

                case SELECT_DRIVING_HOME_PHOTOS:
                case SELECT_DRIVING_SIDE_PHOTOS:
                case SELECT_DRIVER_HOME_PHOTOS:
                    // A gallery result is turned into a file path and cropped, keeping the gallery
                    // code so cropRawPhoto picks the matching crop code.
                    String path = getStringUri(data);
                    File file = new File(path);
                    cropRawPhoto(Uri.fromFile(file), requestCode);
                    break;
            }
        }
    }

    /**
     * 启动摄像头
     */
    private void turnOnCamera(int reqcode) {
        // Capture starts only when external storage is mounted; the helper is created once with an
        // img folder in the app's external cache and reused.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (mCapturePhotoHelper == null) {
                mCapturePhotoHelper = new CapturePhotoHelper(this, new File(ParkApplication.getInstance().getExternalCacheDir(), "img"));
            }
            mCapturePhotoHelper.capture(reqcode);
        } else {
            showMsg("请插入SD卡");
        }
    }
    /**
     * 对图片进行裁剪
     * @param uri
     */
    public void cropRawPhoto(Uri uri, int CropCode) {
        // Codes not listed in the switch keep 0 as the crop request code.
        int UcropCode = 0;
        switch (CropCode) {
            case REQUEST_CODE_DRIVING_HOME:
            case SELECT_DRIVING_HOME_PHOTOS:
                UcropCode = UCROP_DRIVING_HOME_PHOTOS;
                break;
            case SELECT_DRIVING_SIDE_PHOTOS:
                UcropCode = UCROP_DRIVING_SIDE_PHOTOS;
                break;
            case SELECT_DRIVER_HOME_PHOTOS:
                UcropCode = UCROP_DRIVER_HOME_PHOTOS;
                break;
        }

        // Bottom controls and free-style cropping are off, so the user crops only at the fixed
        // ratio; JPEG quality is 100.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(getResources().getColor(R.color.black));
        options.setStatusBarColor(getResources().getColor(R.color.white));
        options.setHideBottomControls(true);
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setFreeStyleCropEnabled(false);
        options.setCircleDimmedLayer(false);
        options.setShowCropGrid(false);

        // The crop is written into internal files storage under a name built from the current time
        // in milliseconds, so each crop gets a new file.
        FileUtils.createOrExistsDir(getFilesDir());
        // The 88:60 ratio matches the 880×600 limit; for example, a 1760×1200 selection is scaled
        // down to 880×600.
        UCrop.of(uri, Uri.fromFile(new File(getFilesDir(), System.currentTimeMillis() + ".png")))
                .withAspectRatio(88, 60)
                .withMaxResultSize(880, 600)
                .withOptions(options)
                .start(BindPlatesActivitySub.this, UcropCode);
    }


    /**
     * 相机拍照后得到文件
     * @param data
     * @param CropCode
     */
    public void getImgCamera(Intent data, int CropCode) {
        File file = null;
        if (mCapturePhotoHelper != null) {
            // The file saved by the capture helper is preferred; if no helper exists yet or the
            // file is missing, the path is taken from the intent instead.
            file = mCapturePhotoHelper.getPhoto();
        }
        if (file != null && file.exists()) {
            try {
                cropRawPhoto(Uri.fromFile(file), CropCode);
            } catch (Exception e) {
                String path = getStringUri(data);
                showImagePath( CropCode,path);
            }
        }
        else {
            String path = getStringUri(data);
            showImagePath( CropCode,path);
        }
    }

    /**
     * 返回路径
     * @param data
     * @return
     */
    public String getStringUri(Intent data) {
        // Resolves a result intent to a file path: a media-store path column first, else a decoded
        // or thumbnail bitmap saved locally; it returns an empty string when nothing usable is
        // found.
        try {
            Uri uri = data.getData();
            Bitmap bit = null;
            String stringPath = "";
            if (uri == null) {
                // With no data URI, the camera may have put only a thumbnail bitmap in the data
                // extra.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    bit = (Bitmap) bundle.getParcelable("data");
                }
            } else {
                ContentResolver resolver = getContentResolver();
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Reads the media store's file path column for the picked image.
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    stringPath = cursor.getString(columnIndex);
                    cursor.close();
                }
                if (TextUtils.isEmpty(stringPath)) {
                    // When no file path is known, the image is decoded straight from the content
                    // stream.
                    bit = BitmapFactory.decodeStream(resolver.openInputStream(uri));
                }
            }
            // An empty path with a bitmap means the bitmap is saved to a local file whose path is
            // returned; with no bitmap the file is reported invalid.
            if (TextUtils.isEmpty(stringPath)) {
                if (bit != null) {
                    //不支持uri的情况，保存至本地再获取
                    stringPath = CameraBitmapUtils.savePicToLocal(bit);
                } else {
                    showMsg("无效文件");
                }
            }
            return stringPath;
        } catch (Exception e) {
            e.printStackTrace();
            showMsg("保存失败，请您稍后再操作");
        }
        // Reached only after an exception; callers get an empty string.
        return "";
    }

    /**
     *回调后显示路径
     * @param requestcode
     * @param path
     */
    public void showImagePath(int requestcode, String path) {
        // Only gallery codes update a slot; any other code leaves all slots as they were.
        switch (requestcode) {
            case SELECT_DRIVING_HOME_PHOTOS:
                pathDrivingHome=(path);
                Glide.with(this).load(path).into(imgDrivingHome);
                break;
            case SELECT_DRIVING_SIDE_PHOTOS:
                pathDrivingSide=(path);
                Glide.with(this).load(path).into(imgDrivingSide);
                break;
            case SELECT_DRIVER_HOME_PHOTOS:
                pathDriverHome=(path);
                Glide.with(this).load(path).into(imgDriverHome);
                break;
        }
    }

    /**
     * 传入文件路径，返回Base64
     * @param path
     * @return
     */
    public static String imageToBase64(String path) {

        // An empty or null path gives null without opening anything.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        // Stays null if reading or encoding fails, so callers may get null.
        String result = null;
        try {
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            //用默认的编码格式进行编码
            result = Base64.encodeToString(data, Base64.NO_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, even when reading failed.
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Plate recognised from the uploaded licence; set by onSuccess, cleared on each new front crop
     * and compared with the entered plate on submit.
     */
    private String lpNumber;
    @Override
    public void onSuccess(String lpNum) {
        lpNumber=lpNum;
        // The user is reminded to check that the licence matches the plate to bind.
        showMsg("请确保上传的行驶证与绑定车牌相符");
    }
}
