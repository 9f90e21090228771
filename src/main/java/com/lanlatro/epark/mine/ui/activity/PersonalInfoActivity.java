/*
 * Shows the signed-in user's profile screen with a masked phone number, the user's name and a head
 * picture, and runs the flow for changing the head picture. A bottom menu chooses camera or
 * gallery, and permission checks go through the PersonalInfoActivityPermissionsDispatcher in the
 * activity.manage package. The chosen or captured image is turned into a file path and handed to
 * ImageFilterCropActivity, and the cropped path that comes back is uploaded through the presenter.
 * onActivityResult ties these steps together by request code: SELECT_PHOTOS and 100 both lead to
 * IMAGE_CROP, which leads to uploadPic. Name and picture are read from SettingPreferences, so
 * after a change the screen has to read them again, as NAME_CHANGE does.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.mine.interfaces.PersonalContract;
import com.lanlatro.epark.mine.model.PersonalModel;
import com.lanlatro.epark.mine.presenter.PersonalInfoPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.util.camera.CapturePhotoHelper;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class PersonalInfoActivity extends BasisActivity<PersonalInfoPresenter> implements PersonalContract.IViewSub, View.OnClickListener {
    /**
     * These are request codes for startActivityForResult. Together with the literal 100 used for
     * the camera result they must stay distinct, or onActivityResult would send a result to the
     * wrong branch.
     */
    private final int SELECT_PHOTOS = 2;
    private final int IMAGE_CROP = 0;
    private final int NAME_CHANGE = 3;
    /**
     * Built on the first bitmapGetHead call and reused by every later loadHeadImg call.
     */
    private DisplayImageOptions displayImageOptions;
    private CircleImageView circleImg;
    private View mPopupView;

    private SettingPreferences spf;
    private TextView mTvName;
    /**
     * Created on the first camera use in turnOnCamera. onActivityResult reads the captured file
     * from it, so it stays null if the camera was never opened in this instance.
     */
    private CapturePhotoHelper mCapturePhotoHelper;
    private BottomPopViewUtil utilBottomPop;
    private BottomPopViewUtil utilBottomPopExit;
    private View relativeHead;
    /**
     * Created in initPopupWindow; the cancel button in mPopupView dismisses the popup through it.
     */
    private PopupWindowHelper mHelper;

    public PersonalInfoActivity() {
    }

    /**
     * Starts the screen for a result under the caller's request code; the concrete class to launch
     * comes from Subclass.getClass.
     */
    public static void to(Activity mContext,int requesCode) {
        Intent intent = new Intent(mContext, Subclass.getClass(PersonalInfoActivity.class));
        mContext.startActivityForResult(intent, requesCode);
    }

    /**
     * Plain start with no result, usable from any Context.
     */
    public static void to(Context mContext) {
        Intent intent = new Intent(mContext, Subclass.getClass(PersonalInfoActivity.class));
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initPresenter() {
        // The activity passes itself as both the context and the view to the presenter, along with
        // a new PersonalModel.
        mPresenter = new PersonalInfoPresenter(this, this, new PersonalModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // Runs first so that mHelper and the popup buttons exist before any click can reach
        // onClick.
        initPopupWindow();
        AppUiUtil.initTitleLayout("个人信息", this, true, null);
        spf = SettingPreferences.getInstance();
        relativeHead = findViewById(R.id.rela_head);
        relativeHead.setOnClickListener(this);
        circleImg = (CircleImageView) findViewById(R.id.circle_img);
        circleImg.setOnClickListener(this);
        circleImg.setBorderColor(getResources().getColor(R.color.light));
        TextView userPhoneTx = (TextView) findViewById(R.id.user_phone);
        // The phone number comes already masked from preferences; the name is read once here and
        // read again on NAME_CHANGE.
        userPhoneTx.setText(SettingPreferences.getInstance().getUserPhoneObscure());
        findViewById(R.id.user_name_item).setOnClickListener(this);
        mTvName = (TextView) findViewById(R.id.user_name);
        mTvName.setText(spf.getUserName());
        // Loads the head picture last, once circleImg is bound, because loadHeadImg displays into
        // it.
        bitmapGetHead();
    }

    public void bitmapGetHead() {
        // Makes sure the shared ImageLoader is set up before displayImage is called.
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        // The options are built on the first call only. Memory caching is off and disk caching is
        // on, and the default head drawable is shown when the URI is empty or loading fails.
        if (displayImageOptions == null) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                    .showImageOnFail(R.drawable.login_ic_head_portrait)
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        loadHeadImg();
    }

    private void initPopupWindow() {
        mHelper = new PopupWindowHelper(this);
        mPopupView = View.inflate(this, R.layout.popupview, null);
        TextView ensure = (TextView) mPopupView.findViewById(R.id.ensure);
        TextView cancle = (TextView) mPopupView.findViewById(R.id.cancle);
        // Both buttons send their clicks to onClick. Only R.id.cancle has a case there, so an
        // ensure click ends in default.
        ensure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void loadHeadImg() {
        // Appending the stored time changes the URL whenever that time changes. ImageLoader caches
        // by URL, so it fetches a fresh picture instead of reusing the disk copy; for example,
        // time t1 and then t2 give two separate cache entries.
        String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
        ImageLoader.getInstance().displayImage(MajorEx.getHeadPic() + "&nowtime=" + headImgTime, circleImg, displayImageOptions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                mHelper.dismissPopupWindow();
                break;

            case R.id.circle_img:
                UMAnalyzer.onEvent(mContext, "Me_image");
                // Builds the same timestamped URL as loadHeadImg, so the full-size viewer shows
                // the picture currently on screen, with the default head as fallback.
                String headImgTime = SettingPreferences.getInstance().getHeadImgTime();
                String imgUrl = MajorEx.getHeadPic() + "&nowtime=" + headImgTime;
                com.lanlatro.epark.trinity.publics.ui.PhotoActivity.to(this, "头像", imgUrl,
                        R.drawable.login_ic_head_portrait);
                break;

            case R.id.rela_head:
                UMAnalyzer.onEvent(mContext, "Me_image_change");
                // Opens the camera/gallery menu, whose item positions are handled by editImg.
                setBottomView();
                break;

            case R.id.user_name_item:
                Intent nameIntent = new Intent(this, PersonalNameActivity.class);
                // The name screen's result comes back under NAME_CHANGE.
                startActivityForResult(nameIntent, NAME_CHANGE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera fallback branch below uses this variable.
        String path = "";
        switch (requestCode) {
            case IMAGE_CROP:
                // The crop screen returns the cropped file path in the "path" extra. A cancelled
                // crop or a missing intent uploads nothing.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    uploadPic(data.getStringExtra("path"));
                }
                break;
            case SELECT_PHOTOS:
                if (resultCode == RESULT_OK) {
                    try {
                        Uri uri = data.getData();
                        // First attempt to get a path: getUriToFile returns a file or media-store
                        // path, or null when it can't resolve one.
                        String path1 = getUriToFile(uri);
                        Bitmap bmp = null;
                        // A path containing .jpg or .png is accepted as it is. Otherwise the URI
                        // is queried again for its _data column, and if that is still empty the
                        // image is decoded straight from the content stream into a bitmap.
                        if (!TextUtils.isEmpty(path1) && (path1.contains(".jpg") || path1.contains(".png"))) {
                            TagUtil.showLogDebug("!TextUtils.isEmpty(path)&&path.contains(\".jpg\")||path.contains(\".png\")");
                        } else if (uri != null) {
                            ContentResolver cr = this.getContentResolver();
                            Cursor cursor = cr.query(uri, null, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                path1 = cursor.getString(cursor.getColumnIndex("_data"));
                                TagUtil.showLogDebug("cursor.moveToFirst();");
                                cursor.close();
                            }
                            if (TextUtils.isEmpty(path1)) {
                                bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
                                TagUtil.showLogDebug("bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));");
                            }
                        } else {
                            // When there is no URI at all, a "data" bitmap extra is the last
                            // source.
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                bmp = (Bitmap) extras.getParcelable("data");
                                TagUtil.showLogDebug("bmp = extras.getParcelable(\"data\");");
                            }
                        }

                        Intent intent = new Intent(this, ImageFilterCropActivity.class);
                        // A bitmap with no path is saved to a local file so the crop screen gets a
                        // path. With neither a path nor a bitmap, the user is told the file is
                        // invalid.
                        if (TextUtils.isEmpty(path1)) {
                            if (bmp != null) {
                                path1 = CameraBitmapUtils.savePicToLocal(bmp);
                            } else {
                                showMsg("无效文件");
                            }
                        }
                        intent.putExtra("path", path1);
                        startActivityForResult(intent, IMAGE_CROP);
                    } catch (Exception ex) {
                        // Any failure along the way, such as an unreadable stream, ends with a
                        // prompt to pick an image again.
                        ex.printStackTrace();
                        showMsg("选择图片失败,请重新选择");
                    }
                }
                break;
            // Request code 100 is treated as the camera result. The photo is read from the file
            // mCapturePhotoHelper captured into, not from the returned intent.
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    File photoFile = null;
                    if (mCapturePhotoHelper != null) {
                        photoFile = mCapturePhotoHelper.getPhoto();
                    }
                    // A missing helper or a missing file means the capture produced nothing, so
                    // only the save-failed message is shown.
                    if (photoFile != null && photoFile.exists()) {
                        try {
                            Intent intent = new Intent(this, ImageFilterCropActivity.class);
                            intent.putExtra("path", photoFile.getAbsolutePath());
                            startActivityForResult(intent, IMAGE_CROP);
                        } catch (Exception e) {
                            try {
                                // This fallback runs only when starting the crop screen with the
                                // captured file throws. It recovers an image from the returned
                                // intent the same way the gallery branch does, then sends that to
                                // cropping.
                                Uri uri = data.getData();
                                Bitmap bmp = null;
                                if (uri == null) {
                                    Bundle extras = data.getExtras();
                                    if (extras != null) {
                                        bmp = (Bitmap) extras.getParcelable("data");
                                    }
                                } else {
                                    ContentResolver cr = this.getContentResolver();
                                    Cursor cursor = cr.query(uri, null, null, null, null);
                                    if (cursor != null) {
                                        cursor.moveToFirst();
                                        path = cursor.getString(cursor.getColumnIndex("_data"));
                                        cursor.close();
                                    }
                                    if (TextUtils.isEmpty(path)) {
                                        bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
                                    }
                                }
                                Intent intent = new Intent(this, ImageFilterCropActivity.class);
                                if (TextUtils.isEmpty(path)) {
                                    if (bmp != null) {
                                        path = CameraBitmapUtils.savePicToLocal(bmp);
                                    } else {
                                        showMsg("无效文件");
                                    }
                                }
                                intent.putExtra("path", path);
                                startActivityForResult(intent, IMAGE_CROP);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                showMsg("相机保存失败，请您稍后再操作");
                            }
                        }
                    } else {
                        showMsg("相机保存失败，请稍后再操作");
                    }
                }
                break;
            case NAME_CHANGE:
                // Reads the name from preferences again whatever the result code, so the display
                // also refreshes after a cancelled edit.
                mTvName.setText(spf.getUserName());
                break;
            default:
                break;
        }
    }

    private void uploadPic(String path) {
        showMsg("正在上传头像");
        // Passes the file to CameraBitmapUtils.getBitmapByFile with 480 and 800 as arguments. The
        // presenter is asked to upload only when the returned string is non-empty and names an
        // existing file.
        String bitmapByFile = CameraBitmapUtils.getBitmapByFile(path, 480, 800,false);
        File file = new File(bitmapByFile);
        if (!TextUtils.isEmpty(bitmapByFile) && file.exists()) {
            mPresenter.upLoadHeadPic(path);
        }
    }

    /**
     * 根据Uri 获取File对象路径
     */
    private String getUriToFile(Uri uri) {
        String path = null;
        // A null URI gives null.
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // With no scheme, or with a file scheme, the URI's path is already a file path.
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs are looked up in the media store's DATA column. An empty cursor, a
            // missing column or any other scheme leaves the result null, which onActivityResult
            // treats as unresolved.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = this.getContentResolver()
                    .query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > (-1)) {
                        path = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 初始化底部弹出布局
     */
    private void setBottomView() {
        // The menu is built once and reused; its three items map to positions 0, 1 and 2 in
        // editImg.
        if (utilBottomPop == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("相机拍照");
            itemsContent.add("从相册获取");
            itemsContent.add("取消");
            utilBottomPop = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    editImg(postion);
                }
            });
        }
        utilBottomPop.showBottomPop();
    }

    /**
     * 初始化底部退出布局
     */
    private void setBottomViewExit() {
        // Built once, with confirm at position 0 and cancel at position 1, matching editExit.
        if (utilBottomPopExit == null) {
            List<String> itemsContent = new ArrayList<>();
            itemsContent.add("确定");
            itemsContent.add("取消");
            utilBottomPopExit = new BottomPopViewUtilImpl(this, itemsContent);
            utilBottomPopExit.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    editExit(postion);
                }
            });
        }
        utilBottomPopExit.showBottomPop();
        // The prompt text is set after the menu is shown.
        utilBottomPopExit.setTxPs("亲，您确定退出么?");
    }

    /**
     * 退出
     *
     * @param postion 0 确定, 1 取消
     */
    private void editExit(int postion) {
        // Confirm clears the stored user data, posts false on RxBus under LOGIN_EXIT_FLAG, opens
        // the login screen and closes this one.
        if (postion == 0) {
            //退出登陆
            SettingPreferences.getInstance().clearUserMsg(true);
            RxBus.getDefault().post(false, Tags.LOGIN_EXIT_FLAG);
            LoginActivity.to(this);
            finish();
        } else if (postion == 1) {
            //取消
            utilBottomPopExit.hideBottomPop();
        }
    }

    /**
     * 图片编辑
     *
     * @param postion 0 相机拍照, 1 从相册获取, 2 取消
     */
    private void editImg(int postion) {
        // These city builds explain the permissions in a dialog first when they are missing
        if (postion == 0) {
            // The literal string comparisons always make the left part false, so only
            // hasSelfPermissions decides. If camera and read-storage are already granted the
            // dispatcher runs directly; otherwise the explaining dialog comes first.
            if (!"zhenjiang".equals("zhenjiang") && !"jingdezhen".equals("zhenjiang") && !"jingzhou".equals("zhenjiang")
                    && !"huangdao".equals("zhenjiang") && !"zichuan".equals("zhenjiang")
                    || PermissionUtils.hasSelfPermissions(this, "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE")) {
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.getPermissionWithCheck(this);
            } else {
                getpermessionByDialog();
            }
        } else if (postion == 1) {
            // Same evaluation as the camera branch; when the check fails here, the gallery falls
            // back to the read-permission dialog.
            if (!"zhenjiang".equals("zhenjiang") && !"jingdezhen".equals("zhenjiang") && !"jingzhou".equals("zhenjiang")
                    && !"huangdao".equals("zhenjiang") && !"zichuan".equals("zhenjiang")
                    || PermissionUtils.hasSelfPermissions(this, "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE")) {
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.gotoPicWithCheck(this);
            } else {
                getReadpermessionByDialog();
            }
        } else if (postion == 2) {
            // Cancel only hides the menu.
            utilBottomPop.hideBottomPop();
        }
    }

    /**
     * The dispatcher calls this once the camera permissions are granted; it only opens the camera.
     */
    public void getPermission() {
        turnOnCamera();
    }

    /**
     * Opens the gallery picker over external images; the choice comes back under SELECT_PHOTOS.
     */
    public void gotoPic() {
        //调用相册
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_PHOTOS);
    }

    /**
     * Shown when camera permission is refused.
     */
    public void showDeniedForCallPhone() {
        showMsg("未授权");
    }

  /**
   * Shown when storage permission is refused and no rationale is left to offer.
   */
  public void rejectRead(){
      showMsg("您拒绝了权限，需要手动开启权限");
  }


    /**
     * Explains the camera permission. Confirming resumes the pending request through proceed;
     * declining calls cancel.
     */
    public void showRationaleForCallPhone(final PermissionRequest request) {
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.proceed();
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.cancel();
            }
        },false, "", "");
    }

    /**
     * Used when the user can no longer be asked for the permission. Confirming opens this app's
     * system settings page, and declining does nothing.
     */
    public void showNeverAskForPhoneCall() {
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权相机权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
            }
        },false, "", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to the dispatcher
        com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void turnOnCamera() {
        // The photo is stored in an "img" folder in the app's external cache, so external storage
        // must be mounted. The helper is created on first use and reused.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (mCapturePhotoHelper == null) {
                mCapturePhotoHelper = new CapturePhotoHelper(this, new File(ParkApplication.getInstance().getExternalCacheDir(), "img"));
            }
            mCapturePhotoHelper.capture();
        } else {
            showMsg("请插入SD卡");
        }
    }

    public void getpermessionByDialog() {
        // Confirm runs the camera permission check; cancel does nothing.
        showSelectDialog("上传图片需要获取您的相机与存储权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.getPermissionWithCheck(PersonalInfoActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
            }
        }, false, "确定", "取消");
    }

    public void getReadpermessionByDialog() {
        // Confirm runs the gallery permission check; cancel does nothing.
        showSelectDialog("访问相册需要获取您的读写权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                com.lanlatro.epark.activity.manage.PersonalInfoActivityPermissionsDispatcher.gotoPicWithCheck(PersonalInfoActivity.this);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
            }
        }, false, "确定", "取消");
    }

    /**
     * Tag strings for RxBus events; editExit posts LOGIN_EXIT_FLAG.
     */
    public interface Tags {
        String HEAD_UPDATE_FLAG = "HEAD_UPDATE_FLAG";
        String LOGIN_EXIT_FLAG = "LOGIN_EXIT_FLAG";
    }
}
