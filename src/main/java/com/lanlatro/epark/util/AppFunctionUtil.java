/*
 * Static helpers shared by the app's screens. They launch activities with optional extras or
 * request codes, gate features behind login, route home-page items and promotions to screens,
 * format durations and distances for display, show prompt dialogs and set up the image loader.
 * Navigation chains together: toSwithPage turns a promotion's nexttype string into a home-item
 * type and calls swithNativePage. That method usually calls isNotLogin first and stops if it
 * opened the login screen; toPark adds an arrears check and an active-parking check on top of the
 * same login gate. Image display goes through getImagerLoader, which runs initImageLoader on first
 * use so the ImageLoader singleton is configured before any image is shown. Several helpers read
 * state from the SettingPreferences singleton (login flag, first start, stored version, protocol
 * acceptance) and from static members of the presenters.
 */
package com.lanlatro.epark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.PlateNumberSelectInfo;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.login.ui.activity.GuideActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.RefreshViolationInquiryActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.near.ui.activity.BenthListActivity;
import com.lanlatro.epark.near.ui.activity.MapLifeActivity;
import com.lanlatro.epark.near.ui.activity.ParkingNearActivity;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshBackRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshContributionRecordActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshNewsActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshPayForOtherRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshStopRecordingActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedStopActivity;
import com.lanlatro.epark.parking.ui.activity.WalletSubActivity;
import com.lanlatro.epark.parking.ui.activity.zz.ParkRoadList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.ParkingActivity;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.lanlatro.epark.view.PromptDialog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 通用的方法
 */
public class AppFunctionUtil {
    /**
     * Request code handed to the login screen by every login check made from this class, so the
     * calling activity's onActivityResult can recognise the return from login.
     */
    public static final int DEFAULT_LOGIN_REQ_CODE = 10;
    public static final int DEFAULT_REGISTER_REQ_CODE = 11;
    /**
     * Event id passed to onEvent when the guide screen is opened on first start.
     */
    public static final String Umeng_Event_Id = "id_park_install";
    /**
     * Attribute name passed with the first-start event; onEvent prefixes it with "__ct__" to build
     * the map key.
     */
    public static final String Umeng_Event_AttrName = "park_install_desc";
    /**
     * Options built once when the class loads and reused for every thumbnail from
     * displayResizeSmalImage: RGB_565 decoding, memory and disk caching, EXIF rotation and
     * IN_SAMPLE_INT scaling.
     */
    private static final DisplayImageOptions defaultOption = createDefaultDisplayImageOptionsBuilder().build();

    /**
     * Starts mClass with no extras and no flags; FLAG_ACTIVITY_NEW_TASK is not added, so callers
     * are expected to pass an Activity context.
     */
    public static void openActivity(Context context, Class mClass) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        context.startActivity(intent);
    }

    /**
     * Same as openActivity, but every key of bundle is copied into the intent's extras; a null
     * bundle just means the screen starts without extras.
     */
    public static void openActivityWithBundle(Context context, Class mClass, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(context, mClass);
        context.startActivity(intent);
    }

    /**
     * The started screen's result is delivered to context.onActivityResult under requestCode; a
     * null bundle means no extras.
     */
    public static void openActivityWithBundleForResult(Activity context, Class mClass, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(context, mClass);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Result-returning launch without extras; the result arrives in context.onActivityResult with
     * requestCode.
     */
    public static void openActivityForResult(Activity context, Class mClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, mClass);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment delivers the result to the fragment's own onActivityResult,
     * not only to its host activity. The fragment must be attached so that getContext() can build
     * the intent.
     */
    public static void openActivityForResult(Fragment fragment, Class mClass, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), mClass);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the main screen directly, without the first-start check that loginToMain performs.
     */
    public static void guideToMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 引导-->主页
     *
     * @param activity
     * @return 是否进入了主页
     */
    public static boolean loginToMain(Activity activity) {
        //版本更新判断
        if (!loginToGuide(activity)) {
            // Reached only when loginToGuide returned false, meaning the first-start flag was
            // already cleared. On a first start the guide screen opens instead and the caller gets
            // false.
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 引导页
     *
     * @param activity
     * @return 是否进入了引导页
     */
    public static boolean loginToGuide(Activity activity) {
        // The first-start flag stored in preferences decides between the guide screen and the
        // normal path.
        SettingPreferences spf = SettingPreferences.getInstance();
        // Fixed current version code. It is saved as "version" on first start and compared with
        // the stored value on later starts.
        int versionCode = Integer.parseInt("22");
        // Not a first start: the stored version is compared, and false is returned so that
        // loginToMain opens the main screen.
        if (!spf.getFirstStart()) {
            isUpdatedVersion(activity, versionCode);
            return false;
        }
        // First start: the guide opens and true tells loginToMain not to open the main screen as
        // well.
        goToGuideActivity(activity, spf, versionCode);
        return true;
    }

    public static void goToGuideActivity(Activity activity, SettingPreferences spf, int versionCode) {
        // The version is saved and the first-start flag cleared before the guide starts. Because
        // of this order, the next launch takes the non-guide path even if the user leaves the
        // guide early.
        spf.save("version", versionCode);
        // Records the install event with value 1 under the fixed id and attribute name.
        onEvent(activity, Umeng_Event_AttrName, Umeng_Event_Id, 1);
        spf.setFirstStart(false);
        // Request code 1 returns the guide's result to activity.onActivityResult.
        activity.startActivityForResult(new Intent(activity, GuideActivity.class), 1);
    }

    /**
     * 统计的事件点
     *
     * @param attrName  属性名称
     * @param eventId   事件ID
     * @param attrValue 属性值
     */
    public static void onEvent(Context context, String attrName, String eventId, int attrValue) {
        // Builds a one-entry map. Its key comes from DataFormatUtil.addText applied to "__ct__"
        // and attrName, and its value is attrValue as text, e.g. 1 becomes "1".
        Map<String, String> map = new HashMap<String, String>();
        map.put(DataFormatUtil.addText(new StringBuilder(), "__ct__", attrName),
                String.valueOf(attrValue));
        int i = Build.VERSION.SDK_INT;
    }

    /**
     * 判断是否更新了版本
     *
     * @return
     */
    public static boolean isUpdatedVersion(Context context, int version) {
        SettingPreferences settingPreferences = SettingPreferences.getInstance();
        // With nothing saved, the default -200 is read, so the method reports true for any version
        // other than -200. The saved value comes from goToGuideActivity.
        int currentVersion = settingPreferences.getData("version", Integer.class, -200);
        if (currentVersion != version) {
            return true;
        }
        return false;
    }

    /***
     * 解析出多少天、多少小时、多少分钟 dd天  HH时  mm分
     *
     * @param second
     * @return
     */
    public static String parseSecondsToTime(Long second) {
        // Formats a second count as zero-padded days, hours and minutes; leftover seconds are not
        // part of the result. Example: 90061 gives day 1, then (90061-86400)/3600 = hour 1, then
        // minute 1, so the output is "01天  01时  01分". A null argument fails when unboxed at the
        // comparison below.
        Long day = 0L;
        Long s = second;
        String hours = "00时  ";
        String min = "00分";
        // Zero or negative input skips the arithmetic and keeps the defaults, giving "00时  00分"
        // with no day part.
        if (s > 0) {
            day = second / (24 * 3600);
            // Whole days are removed first, so hour stays in 0..23 and minute in 0..59.
            Long hour = (second - day * 3600 * 24) / 3600;
            Long minute = (second - day * 3600 * 24 - hour * 3600) / 60;
            Long sc = (second - hour * 3600 - minute * 60);
            hours = (hour > 9 ? (hour + "") : ("0" + hour)) + "时  ";
            min = (minute > 9 ? (minute + "") : ("0" + minute)) + "分";
            String second1 = sc > 9 ? (sc + "") : ("0" + sc);
        }
        String dayInfo = "";
        // Under one day no day part is printed, 1 to 9 days get a leading zero ("05天  "), and 10
        // or more are printed as they are ("12天  ").
        if (day > 9) {
            dayInfo = day + "天  ";
        } else if (day >= 1) {
            dayInfo = "0" + day + "天  ";
        }
        return dayInfo + hours + min;
    }

    public static SpannableStringBuilder spanTimeStr(String timestr) {
        // Shrinks the unit characters 天, 时 and 分 to 0.44 of the text size so the digits stand out.
        // indexOf marks only the first occurrence of each unit, which matches the one-of-each
        // layout that parseSecondsToTime produces.
        SpannableStringBuilder style2 = new SpannableStringBuilder(timestr);
        //"天","时","分"
        int indexDay = timestr.indexOf("天");
        int indexHour = timestr.indexOf("时");
        int indexMin = timestr.indexOf("分");

        // A missing unit (for example no day part under one day) gives -1 and is skipped, so
        // setSpan never receives a negative range.
        if (indexDay != -1) {//大小 日
            style2.setSpan(new RelativeSizeSpan(0.44f), indexDay, indexDay + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexHour != -1) {//大小 时
            style2.setSpan(new RelativeSizeSpan(0.44f), indexHour, indexHour + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (indexMin != -1) {//大小 分
            style2.setSpan(new RelativeSizeSpan(0.44f), indexMin, indexMin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style2;
    }

    public static String parseSecondsToTime2(int s) {
        // Formats seconds as "HH : MM : SS". Hours are not capped at 24: 3725 gives "01 : 02 : 05"
        // and 90000 gives "25 : 00 : 00". Zero or negative input returns the all-zero default.
        String result = "00 : 00 : 00";
        if (s > 0) {
            int hour = s / 3600;
            int minute = (s - hour * 3600) / 60;
            int sc = (s - hour * 3600 - minute * 60);
            String hourStr = (hour > 9 ? (hour + "") : ("0" + hour));
            String minuteStr = (minute > 9 ? (minute + "") : ("0" + minute));
            String scStr = sc > 9 ? (sc + "") : ("0" + sc);
            result = hourStr + " : " + minuteStr + " : " + scStr;
        }
        return result;
    }

    /**
     * 1：得到ImageLoaderConfiguration对象
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public static void initImageLoader(Context context) {
        // Disk cache directory under external storage; it is created with its parents if it does
        // not exist yet.
        String rulePath = Environment.getExternalStorageDirectory().getPath() + "/yitingche/rule/";
        File cacheDir = new File(rulePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The builder collects the settings below, and nothing takes effect until init is called
        // at the end.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        //1:线程优先级
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        //2：不在内存中缓存同一图片的多种尺寸。
        config.denyCacheImageMultipleSizesInMemory();
        //3：磁盘缓存文件名生成器：使用MD5命名。
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        //4:指定缓存大小
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        //5:设置优先加工队列 -->后进先出LIFO
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        //6：输出调试日志
        config.writeDebugLogs();
        // Image files are cached in the directory prepared above.
        config.diskCache(new UnlimitedDiskCache(cacheDir));
        //7：加载初始配置。
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * 2：Display Options 展示图片的配置
     */
    public static DisplayImageOptions getImageLoaderOption(int imgLoadId, int imgEmptyId, int imgFailId) {
        return new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();
    }

    public static DisplayImageOptions getImageLoaderOption() {
        // EXACTLY scaling with ARGB_8888 decoding uses 4 bytes per pixel, twice the RGB_565
        // setting of defaultOption, in exchange for full colour depth.
        return new DisplayImageOptions.Builder()
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build();
    }

    private static ImageLoader getImagerLoader(Context context) {
        // Lazy setup: the first image request in a process configures the loader, so callers do
        // not have to call initImageLoader themselves.
        if (!ImageLoader.getInstance().isInited()) {
            AppFunctionUtil.initImageLoader(context);
        }
        return ImageLoader.getInstance();
    }

    public static void clearMemoryCache(Context context) {
        // Only the in-memory bitmaps are released; files in the disk cache stay.
        getImagerLoader(context).clearMemoryCache();
    }

    private static DisplayImageOptions.Builder createDefaultDisplayImageOptionsBuilder() {
        // imageScaleType is set twice, and the builder keeps the later IN_SAMPLE_INT value.
        // RGB_565 halves memory per pixel compared with ARGB_8888. With resetViewBeforeLoading
        // false, the view keeps its previous image until the new one arrives.
        return new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .considerExifParams(true) // 按EXIF信息处理图片旋转
                .cacheOnDisk(true)
                .resetViewBeforeLoading(false)
                        //设置图片的解码类型，即显示类型
                .bitmapConfig(Bitmap.Config.RGB_565)
                        //设置图片的显示比例
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    }

    /**
     * 显示在屏幕上的 缩放（100*100）小图 处理的是网络和本地的图片
     *
     * @param context
     * @param imageView
     * @param imageUrl  http:// https:// 网络地址或本地文件路径
     */
    public static void displayResizeSmalImage(Context context, ImageView imageView, String imageUrl) {
        // A null or empty path leaves the ImageView unchanged.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        imageUrl = imageUrl.trim();
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {

        } else {
            imageUrl = "file://" + imageUrl;
        }
        // A 100x100 target lets the loader decode a downsampled bitmap instead of the full-size
        // image; ImageViewAware wraps the view for the loader.
        ImageSize imageSize = new ImageSize(100, 100);
        ImageLoader loader = getImagerLoader(context);
        loader.displayImage(imageUrl, new ImageViewAware(imageView), defaultOption, imageSize, null, null);
    }

    /**
     * 方法描述：获取图库图片集合
     *
     * @param context
     * @return
     */
    public static List<CameraBitmapUtils.AlbumPhoto> getOriginalsPhotos(Context context) {
        // Stays null, not an empty list, when the query returns no rows, a null cursor or throws,
        // so callers must check for null.
        List<CameraBitmapUtils.AlbumPhoto> imageList = null;
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns._ID};
        Cursor imgCursor = null;
        try {
            // Asks the media store only for file path and id, newest first by modification time.
            imgCursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " desc");
            if (imgCursor != null && imgCursor.getCount() > 0) {
                imageList = new ArrayList<>();
                int imageIdIndex = imgCursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                int dataIndex = imgCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // The count was checked above, so moveToFirst lands on a row and the do-while
                // reads it before advancing.
                imgCursor.moveToFirst();
                do {
                    CameraBitmapUtils.AlbumPhoto albumImage = new CameraBitmapUtils.AlbumPhoto();
                    albumImage.setImageId(imgCursor.getString(imageIdIndex));
                    albumImage.setImagePath(imgCursor.getString(dataIndex));
                    imageList.add(albumImage);
                } while (imgCursor.moveToNext());
            }
        } catch (Exception ex) {
            // Failures are only printed. If one happens partway through the loop, the rows read so
            // far are still returned.
            ex.printStackTrace();
        } finally {
            // The cursor is closed in every outcome, including after an exception.
            if (imgCursor != null && !imgCursor.isClosed()) imgCursor.close();
        }
        return imageList;
    }


    /***
     * 是否含有通过App办理的 道路泊位后付费订单
     *
     * @param timeInfos
     * @return
     */
    public static boolean hasRoadAppPostOrder(List<ParkingOrderInfo> timeInfos) {
        // True when at least one order has parktype "1", is postpaid and was applied for through
        // the app. A null or empty list gives false, and later entries cannot turn a match back to
        // false.
        boolean hasRoadAppPostOrder = false;
        if (timeInfos != null && !timeInfos.isEmpty()) {
            for (ParkingOrderInfo info : timeInfos) {
                if ("1".equals(info.parktype) && info.isPostPaid() && info.isApplyWayForApp()) {//道路停车 后付
                    hasRoadAppPostOrder = true;
                }
            }
        }
        return hasRoadAppPostOrder;
    }

    /**
     * 改变字符串格式，在每个字符后添加空格
     *
     * @param berthcode
     * @return
     */
    public static String getSpaceStr(String berthcode) {
        // Puts a space after every character, e.g. "A12" becomes "A 1 2 " with a trailing space;
        // null or empty input gives "".
        String strTmp = "", berthNum = "";
        if (!TextUtils.isEmpty(berthcode)) {
            int length = berthcode.length();
            for (int i = 0; i < length; i++) {
                strTmp = berthcode.substring(i, i + 1);
                berthNum += strTmp.concat(" ");
            }
        }
        return berthNum;
    }

    /**
     * No-argument callback used by the dialog helpers when a button is pressed.
     */
    public interface ParkCallBackListener {
        void callBackOnly();
    }

    public static void showOnlyMsgDialog(final Context context, String msg, final ParkCallBackListener listener, boolean canCancel) {
        // Returns without showing anything when there is no context or its activity is already
        // finishing, so no dialog window is attached to a screen that is going away.
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
        }
        final PromptDialog promptdialog = new PromptDialog(context);
        // canCancel controls both outside touches and the back key. A dialog closed that way does
        // not call listener, because only the button click does.
        promptdialog.setCanceledOnTouchOutside(canCancel);
        promptdialog.setCancelable(canCancel);
        promptdialog.show();
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogSub = (Button) promptdialog.findViewById(R.id.prompt_sub);
        dialogCal.setVisibility(View.GONE);
        dialogSub.setText(context.getString(R.string.warm_prompt_i_know));
        TextView tv = (TextView) promptdialog.findViewById(R.id.prompt_text);
        tv.setText(msg);
        // The confirm button goes through PromptDialog.setButtonOnClickListener. It closes the
        // dialog first and then calls listener; a null listener just closes it.
        promptdialog.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (listener != null) {
                    listener.callBackOnly();
                }
            }
        });
    }

    public static void showSelectMsgDialog(final Context context, String msg, final ParkCallBackListener listener, boolean canCancelOutside) {
        // Two-button dialog: confirm closes it and calls listener, cancel only closes it. Only the
        // outside-touch setting is applied here, and the back key keeps the dialog's default
        // behaviour.
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
        }
        final PromptDialog promptdialog = new PromptDialog(context);
        promptdialog.setCanceledOnTouchOutside(canCancelOutside);
        promptdialog.show();
        // The message goes through setProgressMsg after show(), unlike showOnlyMsgDialog, which
        // writes the prompt text view directly.
        promptdialog.setProgressMsg(msg);
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
        dialogbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (listener != null) {
                    listener.callBackOnly();
                }
            }
        });
        dialogCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
    }

    public static void showSelectMsgDialog(final Context context, String msg, final ParkCallBackListener listener,
                                           final ParkCallBackListener calListener, boolean canCancelOutside, String sureStr, String cancelStr) {
        // Variant with its own cancel callback and optional button labels; a null or empty label
        // keeps the dialog's default text.
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return;
        }
        final PromptDialog promptdialog = new PromptDialog(context);
        promptdialog.setCanceledOnTouchOutside(canCancelOutside);
        promptdialog.show();
        promptdialog.setProgressMsg(msg);
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        Button dialogbut = (Button) promptdialog.findViewById(R.id.prompt_sub);
        if (!TextUtils.isEmpty(sureStr)) {
            dialogbut.setText(sureStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            dialogCal.setText(cancelStr);
        }
        dialogbut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (listener != null) {
                    listener.callBackOnly();
                }
            }
        });
        // The cancel button closes the dialog before calling calListener; a null calListener just
        // closes it.
        dialogCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
                if (calListener != null) {
                    calListener.callBackOnly();
                }
            }
        });
    }

    /***
     * 获取车牌号及车辆类型参数
     * @param res
     * @return
     */
    public static PlateNumberSelectInfo getPlateNum(ResCarPlate res) {
        // A null response gives ifnewenergycar "0" and an empty plate. Otherwise the flag is "1"
        // and the plate is the car number passed through DataFormatUtil.getEncodedStr.
        PlateNumberSelectInfo info = new PlateNumberSelectInfo();
        if (res == null) {
            info.ifnewenergycar = "0";
            info.plateNumber = "";
        } else {
            info.ifnewenergycar = "1";//正常普通车的参数
            info.plateNumber = DataFormatUtil.getEncodedStr(res.carnumber);
        }

        return info;
    }


    /**
     * No-argument callback run on the UI thread by testRunnable.
     */
    public interface TestCallBack {
        void callBack();
    }

    public static void testRunnable(final Activity context, final TestCallBack callBack) {
        SettingPreferences spf = SettingPreferences.getInstance();
        // Nothing is scheduled unless the "accept_protocol" preference is true; the default is
        // false.
        Boolean result = spf.getData("accept_protocol", false);
        if (result) {
            // A one-thread executor runs the task once, 5 seconds later. The task then uses
            // runOnUiThread so that callBack can touch views.
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
            //延迟执行
            executor.schedule(new TimerTask() {
                @Override
                public void run() {
                    //通知UI线程执行UI修改
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.callBack();
                            }
                        }
                    });
                }
            }, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 获取对应的序列化对象
     */
    public static Object getAsObject(ACache aCache, String key) {
        // Reads the raw bytes stored under key and rebuilds the object with Java serialization. A
        // missing key, corrupt data or an unknown class all give null, and callers must cast the
        // result.
        byte[] data = aCache.getAsBinary(key);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not skip
                // closing the other.
                try {
                    if (bais != null) bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 这是没登录情况下 跳转到登录页面
     *
     * @param context
     * @param reqCode
     * @return
     */
    public static boolean isNotLogin(Activity context, int reqCode) {
        // Login check without extras for the login screen; see the overload below.
        return isNotLogin(context, null, reqCode);
    }

    public static boolean isNotLogin(Activity context, Bundle bundle, int reqCode) {
        // True when the login screen was opened, in which case the caller should stop. False when
        // already logged in, with nothing opened.
        boolean isLogin = SettingPreferences.getInstance().isLogin();
        if (!isLogin) {
            // The bundle and reqCode go to LoginActivity.to, so the caller can tell the login
            // result apart in onActivityResult.
            LoginActivity.to(context, bundle, reqCode);
        }
        return !isLogin;
    }

    /**
     * 只是用来跳转到主页面
     *
     * @param context
     */
    public static void toBackMain(Context context) {
        // Returns to the main screen without selecting a tab.
        toBackMain(context, null);
    }

    public static void toBackMain(Context context, String flag) {
        if (context != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP finishes any screens above an existing main screen in the task instead of
            // stacking a new one on top. The flag is sent as "extra_tab_flag" only when it is not
            // empty.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (flag != null && !flag.isEmpty()) {
                intent.putExtra("extra_tab_flag", flag);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 通用的充值界面
     *
     * @param context
     */
    public static void toWallet(Context context, String rechargeId) {
        // rechargeId is added only when non-null, and CLEAR_TOP brings an existing wallet screen
        // forward.
        if (context != null) {
            Intent intent = new Intent(context, WalletSubActivity.class);
            if (rechargeId != null) intent.putExtra("rechargeid", rechargeId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * This variant adds the caller's flags (none when null) and does not set CLEAR_TOP itself.
     */
    public static void toWallet(Context context, String rechargeId, Integer flags) {
        if (context != null) {
            Intent intent = new Intent(context, WalletSubActivity.class);
            if (rechargeId != null) intent.putExtra("rechargeid", rechargeId);
            if (flags != null) intent.addFlags(flags);
            context.startActivity(intent);
        }
    }

    /***
     * 违章查询
     * @param context
     */
    public static void toViolationInquiry(Context context) {
    }

    /***
     * 违章查询记录
     * @param context
     */
    public static void toViolationInquiryRecord(Context context, String carNum) {
        // A null context is ignored. carNum is put as an extra even when it is null.
        if (context != null) {
            Intent intent = new Intent(context, RefreshViolationInquiryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("carNum", carNum);
            context.startActivity(intent);
        }
    }

    /***
     * 跳转到停车列表
     * @param context
     */
    public static void toParking(Context context) {
        // A null context is ignored; the parking screen builds its own launch.
        if (context != null) {
            ParkingActivity.to(context);
        }
    }

    public static void toPark(Activity context, String parkingTips) {
        // Checks run in a fixed order: null context, then login (which opens the login screen and
        // stops), then outstanding arrears via MainPresenter.hasBacks (which shows a dialog and
        // stops). Only then is the fast-park screen opened, and only when HomePresenter reports no
        // road parking order.
        if (context == null) return;
        int reqCode = AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE;
        boolean isNotLogin = AppFunctionUtil.isNotLogin(context, reqCode);
        if (isNotLogin) return;
        if (MainPresenter.hasBacks) {
            showOnlyMsgDialog(context, context.getString(R.string.tips_payment_arrears_order), null, true);
            return;
        }
        if (!HomePresenter.hasRoadParking()) {// 没有停车订单
            FastParkActivity.build().to(context, 0);
        } else {
            // With an active road parking order, only a toast of parkingTips is shown, and nothing
            // when it is empty, as for the "" passed by swithNativePage.
            if (!TextUtils.isEmpty(parkingTips)) {
                TagUtil.showToast(parkingTips);
            }
        }
    }

    public static void uploadUserLoc(Context context) {
        // Asks UpdateService to upload the user's location, selected by the "service" extra
        // CONSTANT_UPLOAD_LOC.
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("service", UpdateService.CONSTANT_UPLOAD_LOC);
        context.startService(intent);
    }

    public static void postParkSuccess() {
        // Posts this action string together with "CONSTANT_FLAG_PARK_ACTION" on the default RxBus.
        // The three post methods differ only in the action string.
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.success.acition"
                , "CONSTANT_FLAG_PARK_ACTION");

    }

    public static void refreshParkDataNow() {
        // Same posting pattern as postParkSuccess, with the refresh action string.
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.park.refresh.acition"
                , "CONSTANT_FLAG_PARK_ACTION");

    }

    public static void postShowClock() {
        // Same posting pattern, with the clock-show action string.
        RxBus.getDefault().post("com.lanlatro.epark.pub.park.clock.show.acition"
                , "CONSTANT_FLAG_PARK_ACTION");

    }


    public static void swithNativePage(Activity mContext, int mainItemType) {
        // Maps a home-item type to a screen. Most types first call isNotLogin and stop if the
        // login screen opened. News, register, the about web page, parking guidance, off-road
        // parking and car-life service open without login, TO_PARK goes through toPark's own
        // checks, and an unknown type does nothing.
        if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_NEWS) {
            mContext.startActivity(new Intent(mContext, RefreshNewsActivity.class));
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_RECHARGE || mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE) {// 账户充值
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            RechargeSubActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE) {// 车辆绑定
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            BindPlatesActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_BACK) {// 欠费列表
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            RefreshBackRecordingActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD) {// 停车记录
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            // Controller.intent().getClass may supply another screen for this key; when it returns
            // null, the built-in stop-record screen is used.
            Class aClass = Controller.intent().getClass("ITEM_MINE_PARK_RECORD");
            mContext.startActivity(new Intent(mContext, aClass != null ? aClass : RefreshStopRecordingActivity.class));
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER) {//代人缴费
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }

            // Same lookup pattern for the pay-for-others item, falling back to the built-in record
            // screen.
            Class aClass = Controller.intent().getClass("ITEM_HOME_PAYMENT_OTHERS");
            mContext.startActivity(new Intent(mContext, aClass != null ? aClass : RefreshPayForOtherRecordingActivity.class));

        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_REGISTER) {
            RegisterActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_COUPONNO) {
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            CouponSubActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY) {
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            SettingActivity.toAutoPay(mContext);

        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_PARK) {
            toPark(mContext, "");
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD) {
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            mContext.startActivity(new Intent(mContext, RefreshContributionRecordActivity.class));
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP) {
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            AppFunctionUtil.openActivity(mContext, ReservedStopActivity.class);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_LOGO) {
            // Opens the web view with a fixed title and a fixed page address.
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title", "示例科技");
            intent.putExtra("url", "http://www.company.example/about/about.html");
            mContext.startActivity(intent);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_PARKING_GUIDANCE) {
            ParkingNearActivity.to(mContext);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_ROAD_PARKING) {
            if (AppFunctionUtil.isNotLogin(mContext, DEFAULT_LOGIN_REQ_CODE)) {
                return;
            }
            Intent intent = new Intent(mContext, ParkRoadList.class);
            mContext.startActivity(intent);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_OFF_ROAD_PARKING) {
            Intent intent = new Intent(mContext, BenthListActivity.class);
            mContext.startActivity(intent);
        } else if (mainItemType == MainItemInfo.MAIN_ITEM_TYPE_CAR_LIFE_SERVICE) {
            Intent intent = new Intent(mContext, MapLifeActivity.class);
            mContext.startActivity(intent);
        }
    }


    /***
     * 按推广信息的跳转类型统一处理页面跳转
     * @param context
     * @param resPromotionEntity
     */
    public static void toSwithPage(Activity context, ResPromotionEntity resPromotionEntity) {
        // A null entity does nothing. A non-empty nexttype picks the target, and an unlisted value
        // such as "10" is ignored without using acturl. An empty nexttype falls back to acturl.
        if (resPromotionEntity != null) {
            if (!TextUtils.isEmpty(resPromotionEntity.nexttype)) {
                //nexttype是跳转页类型
                //1 注册页面；2 账户充值页 ；3 停车首页；4新闻公告；5 欠费记录页；6 车辆绑定页；7 停车记录页；8 代人缴费页；9 优惠券页; 99外链接页面
                if ("1".equals(resPromotionEntity.nexttype)) {//注册页面
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_REGISTER);
                } else if ("2".equals(resPromotionEntity.nexttype)) {//账户页面
                    // "2" maps to TO_RECHARGE, which swithNativePage handles the same way as
                    // RECHARGE, behind the login check.
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);
                } else if ("3".equals(resPromotionEntity.nexttype)) {//停车页面
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_TO_PARK);
                } else if ("4".equals(resPromotionEntity.nexttype)) {//新闻公告
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_NEWS);
                } else if ("5".equals(resPromotionEntity.nexttype)) {//欠费列表
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                } else if ("6".equals(resPromotionEntity.nexttype)) {//绑定车辆
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE);
                } else if ("7".equals(resPromotionEntity.nexttype)) {//停车记录
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD);
                } else if ("8".equals(resPromotionEntity.nexttype)) {//代人缴费
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_PAY_OTHER);
                } else if ("9".equals(resPromotionEntity.nexttype)) {//优惠券
                    AppFunctionUtil.swithNativePage(context, MainItemInfo.MAIN_ITEM_TYPE_COUPONNO);
                } else if ("99".equals(resPromotionEntity.nexttype)) {//外链接页面
                    // Type "99" opens acturl without a title extra, unlike the fallback below,
                    // which adds the title "活动".
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", resPromotionEntity.acturl);
                    context.startActivity(intent);
                }
            } else if (!TextUtils.isEmpty(resPromotionEntity.acturl)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", resPromotionEntity.acturl);
                intent.putExtra("title", "活动");
                context.startActivity(intent);
            }
        }
    }

    /***
     * 打开拨号界面
     *
     * @param context
     * @param tel
     */
    public static void toMakeTel(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /***
     * 获取距离
     */
    public static String getDistance(String endLon, String endLat, String startLon, String startLat) {
        //大于1000米时以km表示，否则以m表示
        if (TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLon) || TextUtils.isEmpty(startLat) || TextUtils.isEmpty(startLon)) {
            // Any missing coordinate gives an empty string instead of a distance.
            return "";
        } else {
            // Dots become spaces and the pieces are counted: "120.15" has 2 parts and is accepted,
            // while "120.1.5" has 3 and returns "". Only the start coordinates are checked this
            // way.
            if (startLat.replace(".", " ").split(" ").length > 2 || startLon.replace(".", " ").split(" ").length > 2) {
                return "";
            }
        }
        // Latitude is passed before longitude. Values over 1000 are shown in km, so 1500 becomes
        // 1.5 and then formatDistanceData("1.5") + "km"; exactly 1000 still ends in "m".
        double shortDistance = MathsUtil.getShortDistance(Double.parseDouble(endLat), Double.parseDouble(endLon), Double.parseDouble(startLat), Double.parseDouble(startLon));
        if (shortDistance > 1000) {
            double kmdistance = shortDistance / 1000;
            String seationDistance = MathsUtil.formatDistanceData(kmdistance + "");
            return seationDistance + "km";
        } else {
            String seationDistance = MathsUtil.formatDistanceData(shortDistance + "");
            return seationDistance + "m";
        }
    }

    /***
     * 获取距离
     */
    public static String getDistance(String content) {
        //大于1000米时以km表示，否则以m表示
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // If parsing fails, content is cleared so that the emptiness check below returns "".
        double shortDistance = 0;
        try {
            shortDistance = Double.parseDouble(content);
        } catch (Exception ex) {
            content = "";
        }

        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Example: "850" parses to 850.0 and gives formatDistanceData("850.0") + "m", while "2300"
        // gives formatDistanceData("2.3") + "km".
        if (shortDistance > 1000) {
            double kmdistance = shortDistance / 1000;
            String seationDistance = MathsUtil.formatDistanceData(kmdistance + "");
            return seationDistance + "km";
        } else {
            String seationDistance = MathsUtil.formatDistanceData(shortDistance + "");
            return seationDistance + "m";
        }
    }

    /**
     * 判断app是否安装
     *
     * @param context     上下文对象
     * @param packageName 包名
     * @return
     */
    private static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags 0 requests basic package info only. Every package name is collected and the target
        // must match one exactly; a null result from the package manager counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 利用系统自带机制,获取目标APP的启动Intent
     *
     * @param context     上下文对象
     * @param packageName 目标APP包名
     * @return 启动Intent，未安装时为null
     */
    private static Intent isStartAppSucc(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launchable
        // entry.
        PackageManager packageManager = context.getPackageManager();
        return packageManager
                .getLaunchIntentForPackage(packageName);
    }


    /***
     * 打开一个App，未安装时跳转到应用市场
     *
     * @param context
     * @param appPackName
     */
    public static void toOneApp(Activity context, String appPackName) {
        // An installed app is started through its launch intent. Otherwise the app-market details
        // page for the package opens, which needs an app that handles market links.
        Intent intent = isStartAppSucc(context, appPackName);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=" + appPackName);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }
}
