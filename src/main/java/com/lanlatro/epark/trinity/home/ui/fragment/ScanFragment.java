/*
 * Runs a QR and barcode scanning screen. It uses a SurfaceView camera preview driven by the ZXing
 * CameraManager and BarCodeScannerHandler, and it can also decode an image picked from the gallery
 * on a thread pool. Camera start and stop follow onResume and onStop, plus the RxBus tags in Tags.
 * startScan builds the camera manager, and either it or surfaceCreated opens the camera, depending
 * on whether the surface already exists. Decoded text goes through onDealResult: charge-pile scans
 * go to the presenter, road scans try an order id and then a berth code, and anything else opens a
 * copy dialog whose dismissal restarts scanning.
 */
package com.lanlatro.epark.trinity.home.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.parking.helper.MyThreadPool;
import com.lanlatro.epark.parking.interfaces.ScanContract;
import com.lanlatro.epark.parking.presenter.BarCodePresenter;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.presenter.FastChargePresenter;
import com.lanlatro.epark.trinity.home.ui.activity.FastChargeActivity;
import com.lanlatro.epark.trinity.utils.GalleryManager;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.PhotoScanUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.ZxingUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.google.zxing.Result;
import com.google.zxing.client.android.AmbientLightManager;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.client.android.InactivityTimer;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.qcode.BarCodeScannerHandler;
import com.google.zxing.client.android.qcode.IBarCode;
import com.google.zxing.client.android.qcode.IConstants;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * Implements IBarCode so BarCodeScannerHandler can fetch the camera manager and handler and
 * deliver decodes to handleDecode, and implements SurfaceHolder.Callback to track the preview
 * surface's lifetime.
 */
public class ScanFragment extends BasisFragment<BarCodePresenter> implements ScanContract.IViewSub,SurfaceHolder.Callback, IBarCode {

    private final static String TAG = ScanFragment.class.getSimpleName();


    /**扫码来源标识*/
    public static final String SCAN_FROM_TYPE = "SCAN_FROM_TYPE";
    /**扫车位码*/
    public static final int SCAN_FROM_TYPE_ROAD = 1;
    /**充电桩码*/
    public static final int SCAN_FROM_TYPE_CHARGE = 3;
    public static final String SCAN_KEY_ORDERID_NAME="orderid";
    public static final String SCAN_KEY_BERTH_CODE = "berthcode";
    public static final int INTENT_CHARGE_FOR_RESULT = 3;
    public int scanFromType;//扫码来源
    /**
     * Static, so every instance shares it; initView and surfaceDestroyed set it to false.
     */
    public static boolean isInited ;
    /**
     * Guards onShow so a repeated start event does not set up the camera twice; startScan,
     * onResume and the result dialog's dismissal set it, and onGone clears it.
     */
    boolean isShow;

    private CameraManager cameraManager;
    /**
     * True between surfaceCreated and surfaceDestroyed; startScan opens the camera itself only
     * when it is true, and stopScan removes the surface callback only when it is false.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private MediaPlayer mediaPlayer;
    private AmbientLightManager ambientLightManager;
    /**
     * Recomputed on every startScan from the ringer mode, and read by initBeepSound and
     * playBeepSoundAndVibrate.
     */
    private boolean playBeep;
    private boolean vibrate = true;

    private IResultCallback mCallBack;

    public void setmCallBack(IResultCallback mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Tag 响应消息
     */
    public interface Tags {

        String TOSTART = "startCamera";
        String TOSTOP = "stopCamera";
        String SCAN_IMAGE = "scanImage";

    }
    /**
     * The installed callback drops results while isGetting is set, then beeps and stores the text
     * in the shared code field. Empty text shows a failure and clears isGetting, which schedules a
     * preview restart; otherwise it marks the result as being processed and routes it through
     * handleScanCode.
     */
    private void setCallBack() {

        setmCallBack(new ScanFragment.IResultCallback() {
            @Override
            public void result(Result rawResult) {
                if (isGetting) {
                    return;
                }
                playBeepSoundAndVibrate();
                code = rawResult.toString();
                if (TextUtils.isEmpty(code)) {
                    showMsg(" 扫描失败,请重新扫描!");

                    setGetting(false);
                    return;
                }
                setGetting(true);
                MobclickAgent.onEvent(getActivity(), "finishScanning");
                handleScanCode(code);
            }
        });
    }

    //代替Handler
    public interface IResultCallback {
        void result(Result rawResult);
    }

    ViewfinderView viewfinderView;
    View mScanTipsLayout, mScanManualLayout;
    SurfaceView mSurfaceView;
    //扫码拿到的视频流
    private SurfaceHolder surfaceHolder;

    //是否正在处理扫码结果
    public boolean isGetting = false;
    private ImageView iv_lamp;
    /**
     * Torch state that onClick reads to decide whether the lamp button turns the torch on or off.
     */
    boolean isLited;
    boolean isScanImage;
    private View view;

    private PermissionManager mPermissionManager;
    View mScanCropLayout;
    View mScanLineView;


    @RxBusReact(clazz = Object.class,tag = Tags.TOSTART)
    public void onShow(Object obj){
        if (!isShow){
            startScan();
            isShow = true;
        }
    }
    /**
     * Re-adds the surface callback because stopScan may have removed it. cameraManager is
     * recreated because stopScan sets it to null.
     */
    public  void startScan(){
        isShow = true;
        setGetting(false);
        surfaceHolder.addCallback(this);
        setCallBack();

        if (cameraManager == null) {
            cameraManager = new CameraManager(getActivity());
        }
        setTorchOff();
        viewfinderView.setCameraManager(cameraManager);

        // Quits the old decode handler synchronously before dropping it, so its decoding stops
        // before initCamera creates a new one.
        if (handler != null) {
            handler.quitSynchronously();
        }
        handler = null;
        lastResult = null;
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        }

        // These helpers are created in initView, so startScan must not run before the view is
        // initialised.
        beepManager.updatePrefs();
        ambientLightManager.start(cameraManager);
        inactivityTimer.onResume();

        // The beep plays only in normal ringer mode; silent and vibrate modes mute it, but
        // vibration stays enabled.
        playBeep = true;
        AudioManager audioService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }


    @RxBusReact(clazz = Object.class,tag = Tags.TOSTOP)
    public void onGone(Object obg){
        stopScan(null);
        isShow = false;
    }

    /**
     * Returns early once cameraManager is null, so back-to-back stops (onStop followed by TOSTOP)
     * do nothing extra. The handler is quit before closeDriver, so decoding stops before the
     * camera closes. cameraManager is then set to null, so the next startScan builds a fresh one.
     */
    public void stopScan(Object obg) {
        if (cameraManager == null) {
            Log.e(TAG, "stopScan: scan already stopped");
            return;
        }
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        setTorchOff();
        inactivityTimer.onPause();
        ambientLightManager.stop();
        beepManager.close();
        cameraManager.closeDriver();
        cameraManager = null;
        // Keeps the callback registered while the surface still exists, so surfaceDestroyed can
        // still clear hasSurface later.
        if (!hasSurface) {
            surfaceHolder.removeCallback(this);
        }
    }


    public void setTorchOn(){
        isLited = true;
        setTorch(isLited);
    }

    /**
     * Does nothing while the camera is stopped. Exceptions from the camera are printed and
     * swallowed, so isLited, set by the callers, records the requested state even if the switch
     * failed.
     */
    public void setTorch(boolean isLighted){
        if (cameraManager != null) {
            try{
                cameraManager.setTorch(isLighted);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setTorchOff() {
        isLited = false;
        setTorch(isLited);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barcode_scan;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BarCodePresenter(getActivity(),this,null);
    }

    @Override
    protected void initData() {
        // The source type is read from the host activity's intent and defaults to road when the
        // extra is missing.
        scanFromType = getActivity().getIntent().getIntExtra(SCAN_FROM_TYPE,SCAN_FROM_TYPE_ROAD);
    }

    @Override
    public void initView(View inflaterView) {
        // Creates the timer, beep and ambient-light helpers that startScan and stopScan use later.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        beepManager = new BeepManager(getActivity());
        ambientLightManager = new AmbientLightManager(getActivity());
        isInited = false;
        viewfinderView = (ViewfinderView) inflaterView.findViewById(R.id.viewfinderview);
        // Returning true consumes every touch on the preview surface.
        mSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        if(("jingdezhen".equals("zhenjiang")||"jingzhou".equals("zhenjiang")||"zichuan".equals("zhenjiang"))
                &&!PermissionUtils.hasSelfPermissions(mContext,Manifest.permission.CAMERA)){
            getpermessionByDialog();
        }else{
            // Asks for camera permission each time the view is built.
            getPermissionManager().requestPermissions(this, Manifest.permission.CAMERA);
        }



        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppUiUtil.setVectorBg(getActivity(), mScanCropLayout, R.drawable.parking_scan_ic_frame, getActivity().getTheme());



        // The line moves from -0.9 to 0.9 of the parent's height; horizontally it moves by under
        // one pixel, from -0.9 to 0 absolute.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, -0.9f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -0.9f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
        mAnimation.setDuration(1500);
        // A repeat count of -1 is Animation.INFINITE. With the linear interpolator, the line
        // sweeps at a constant speed every 1500 ms.
        mAnimation.setRepeatCount(-1);
        mAnimation.setInterpolator(new LinearInterpolator());
        mScanLineView.setAnimation(mAnimation);

        initManualView();

    }



    /**
     * The manual-entry button is shown only in charge-pile mode, which matches the guard in
     * onClick.
     */
    private void initManualView() {
        if (scanFromType == SCAN_FROM_TYPE_CHARGE) {
            mScanManualLayout.setVisibility(View.VISIBLE);
        } else {
            mScanManualLayout.setVisibility(View.GONE);
        }
    }

    private void setScanTipState(boolean isShow) {
        // INVISIBLE rather than GONE keeps the tips' layout space, so the frame does not shift.
        mScanTipsLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts the camera, matching the stop done in onStop.
        startScan();
        isShow = true;

    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();

        // Unregisters from RxBus, so tagged start, stop and scan-image events no longer reach a
        // destroyed fragment.
        RxBus.getDefault().unregister(this);

        super.onDestroy();

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_album:
                toGallery();
                break;
            case R.id.iv_lamp:
                // The analytics event matches the action actually taken, based on the current
                // torch state.
                if (isLited) {
                    setTorchOff();
                    MobclickAgent.onEvent(getActivity(), "turnOffLight");
                }else{
                    MobclickAgent.onEvent(getActivity(),"turnOnLight");
                    setTorchOn();
                }
                break;
            case  R.id.scan_manual_btn:
                if (scanFromType == SCAN_FROM_TYPE_CHARGE) {
                    //跳转手动输入
                    Class c = FastChargeActivity.class;
                    // If the opened activity returns RESULT_OK under INTENT_CHARGE_FOR_RESULT,
                    // onActivityResult finishes the host activity.
                    AppFunctionUtil.openActivityForResult(this, c, INTENT_CHARGE_FOR_RESULT);
                }
                break;
            default:
                break;
        }
    }


    private void toGallery(){
        if(("jingdezhen".equals("zhenjiang")||"jingzhou".equals("zhenjiang")||"zichuan".equals("zhenjiang"))
                &&!PermissionUtils.hasSelfPermissions(mContext,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            showpermessionByDialog();
        }else{
            getGalleryManager().toGallery(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the gallery manager; its listener, set up in getGalleryManager,
        // hands the picked file path to scanImage.
        getGalleryManager().onGalleryResult(getContext(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK&&requestCode==INTENT_CHARGE_FOR_RESULT) {
            getActivity().finish();
        }
    }

    /**
     * Reached from both the result callback and the gallery path through handleScanCode, so the
     * album analytics event fires for both.
     */
    public void onDecodeResult(String code) {
        setScanTipState(false);
        UMAnalyzer.onEvent(getActivity(), "finishIdeAlbumCode");
        onResult(code);
    }

    public void onResult(String result) {
        // Empty text stops here with a message and never reaches onDealResult.
        if (TextUtils.isEmpty(result)) {
            showMsg("扫描失败，请重新扫描！");
            return;
        }

        UMAnalyzer.onEvent(getActivity(), "finishScanning");
        onDealResult(scanFromType, result);
    }

    /**
     * Built lazily. The listener reopens the gallery only for request code 2 with a null denied
     * list, and it returns true in every case.
     */
    public PermissionManager getPermissionManager() {
        if(mPermissionManager==null){
            mPermissionManager=new PermissionManager(getActivity(), new PermissionManager.OnPermissionResultListener() {
                @Override
                public boolean onPermissionResult(int requestCode, List<String> deniedPermissions) {
                    if(requestCode==2&&deniedPermissions==null){
                        toGallery();
                    }
                    return true;
                }
            });
        }
        return mPermissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards only when a manager exists, meaning a request was made through
        // getPermissionManager.
        if(mPermissionManager!=null) mPermissionManager.onRequestPermissionsResult( requestCode,  permissions,  grantResults);
    }

    private GalleryManager mGalleryManager;
    /**
     * Built lazily with a listener that ignores the Uri and decodes the file path.
     */
    public GalleryManager getGalleryManager() {
        if (mGalleryManager == null) {
            mGalleryManager = new GalleryManager();
            mGalleryManager.setOnGalleryResultListener(new GalleryManager.OnGalleryResultListener() {
                @Override
                public void onGalleryResult(Uri uri, String filePath) {
                    scanImage(filePath);
                }
            });
        }
        return mGalleryManager;
    }



    /**
     * 处理扫描结果，当前界面未处理时弹窗显示结果
     */
    protected void onDealResult(int from, final String result) {
        // Example: in road mode, the text "hello" has neither an orderid nor a berthcode, so
        // dealResult returns false and the dialog below appears.
        if (dealResult(from, result)) {
            return;
        }

        // 其他未处理情况
        onGone(null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("扫描结果");
        builder.setMessage(result);
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setPrimaryClip(ClipData.newPlainText("text", result));
                showMsg("复制成功");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // A dismiss follows either button and also a cancel, so every way out of the dialog
        // restarts scanning.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startScan();
                isShow = true;
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        builder.show();
    }

    /**
     * 处理扫描结果
     *
     * @return TRUE--交由当前界面处理,FALSE--分配其他界面处理
     */
    private boolean dealResult(int from, String result) {
        // Charge mode always claims the result, even text that is not a valid pile code. The
        // presenter's reply comes back through toApplyChargePage or onReqCompleted.
        if (from == SCAN_FROM_TYPE_CHARGE) {
            // 充电桩扫码成功，跳转申请充电界面
            mPresenter.reqChargeInfo(result);
            return true;
        }else{
            // Road mode tries an order id first and then a berth code. Any other source type falls
            // through to false and gets the dialog.
            if(from== SCAN_FROM_TYPE_ROAD){
                if (toScanOrder(result)) {
                    return true;
                }
                if (toScanParing(result)) {
                    return true;
                }
            }
            return false;
        }


    }

    protected boolean toScanOrder(String result) {
        // A non-empty value that StringsUtil extracts for the key "orderid" counts as an order
        // scan.
        String mOrderId = StringsUtil.checkScanCode(result, SCAN_KEY_ORDERID_NAME);
        if (!TextUtils.isEmpty(mOrderId)) {
            mPresenter.toScanDetail(mOrderId);
            return true;
        }
        return false;
    }

    /**
     * 二维码扫描跳转至快速停车
     */
    protected boolean toScanParing(String result) {
        // The berthcode URL parameter may be null or empty; isBerthType rejects both.
        String mBerthCode = StringsUtil.getUrlParam(result, SCAN_KEY_BERTH_CODE);
        if ((isBerthType(mBerthCode))) {
            mPresenter.toFastPark(mBerthCode);
            return true;
        } else {
            return false;
        }

    }
    /**
     * 判断是否为泊位
     *
     */
    public boolean isBerthType(String code) {
        if (code != null && !code.isEmpty()) {
            //通过配置文件读取后台配置的位置编号类型
            int berthLength = 6;//默认6位
            String berthCodeType = SettingPreferences.getInstance().getBerthCodeType();
            if (berthCodeType != null && !berthCodeType.isEmpty()) {
                berthLength = berthCodeType.length();//读取到指定位置编号长度
            }
            if (berthLength == code.length()) {
                if (code.matches("^[0-9a-zA-Z]+$"))//纯数字或字母
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReqCompleted() {
        startScan();
    }

    @Override
    public void toApplyChargePage(ResChargePileInfo info) {
        FastChargePresenter.toApplyChargePage(mContext, info);
        //打开新的Activity后，当前的可以关闭
        mContext.finish();
    }

    /**************************已往扫码**************/
    //Decode result
    private Result lastResult ;
    private Result savedResultToShow;
    /**
     * Null whenever the camera is stopped; getHandler exposes it, and restartPreviewAfterDelay
     * posts to it.
     */
    private BarCodeScannerHandler handler;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // Opens the camera only on first creation. Together with the hasSurface check in
        // startScan, each surface opens the camera once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only records the loss of the surface; the camera itself is closed by stopScan.
        hasSurface = false;
        isInited = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

    }

    /**
     * Called through IBarCode by the scanner handler. Unlike the callback path, it skips the
     * isGetting gate and the empty-text check, and it beeps through beepManager rather than the
     * fragment's MediaPlayer.
     */
    @Override
    public void handleDecode(final Result rawResult, final Bitmap barcode, float scaleFactor) {
        if (rawResult == null) {
            return;
        }
        inactivityTimer.onActivity();
        lastResult = rawResult;
        beepManager.playBeepSoundAndVibrate();
        onDealResult(scanFromType,rawResult.getText());

    }

    protected void handleScanCode(String code) {
        onDecodeResult(code);

    }


    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Needs the cameraManager created in startScan. An IOException or RuntimeException is logged
     * and swallowed, so the screen stays up with no preview.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {

        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                handler = new BarCodeScannerHandler(this, cameraManager, viewfinderView);
            }
            // Sends any stored result now that a handler may exist.
            decodeOrStoreSavedBitmap(null, null);
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
    /**
     * Without a handler, it stores the given result; from initCamera that is null, which clears
     * any stored one. With a handler, a stored result is posted as DECODE_SUCCEDED and then
     * cleared.
     */
    private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
        // Bitmap isn't used
        if (handler == null) {
            savedResultToShow = result;
        } else {
            if (result != null) {
                savedResultToShow = result;
            }
            if (savedResultToShow != null) {
                Message message = Message.obtain(handler, IConstants.DECODE_SUCCEDED, savedResultToShow);
                handler.sendMessage(message);
            }
            savedResultToShow = null;
        }
    }

    /**
     * The beep plays at 10% of full volume on both channels, and the phone vibrates for 200 ms.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;


    /**
     * Runs gallery image decoding off the main thread.
     */
    MyThreadPool myThread = new MyThreadPool();
    /**
     * @param photoPath 扫描的图片地址
     */
     @RxBusReact(clazz = String.class,tag = Tags.SCAN_IMAGE)
    public void scanImage(final String photoPath) {
        //提示正在识别
        showMsg("正在识别二维码...");

        //线程池异步处理
        myThread.submit(new Runnable() {
            @Override
            public void run() {
                setGetting(true);
                code = null;

                try {
                    Bitmap bmp = PhotoScanUtil.getBitmapByFile(photoPath);

                    code = ZxingUtil.getStringFromQRCode(bmp);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The message is always sent from finally, so the UI thread learns of failures
                    // too; code is then empty.
                    Message message = Message.obtain();
                    message.what = picRecog;
                    message.obj = code;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    public final int picRecog = 0x10002;
    private String code;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * reads the shared code field rather than msg.obj.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case picRecog:

                    // On success isGetting is already true from the worker, so setGetting(true)
                    // changes nothing and the preview stays paused while the result is handled.
                    if (!TextUtils.isEmpty(code)) {
                        //在相册拿到码后先不用更改此状态
                        MobclickAgent.onEvent(getActivity(), "finishIdeAlbumCode");
                        setGetting(true);
                        playBeepSoundAndVibrate();
                        handleScanCode(code);
                    } else {
                        showMsg("未能识别出二维码");
                        // Moving isGetting from true to false here schedules a preview restart
                        // after 1000 ms.
                        setGetting(false);
                        isScanImage = false;
                    }
                    break;
            }
        }
    };


    /**
     * Example: a change from true to false posts a restart; false to false returns early and
     * queues nothing.
     */
    public void setGetting(boolean ifGetting) {
        if (isGetting == ifGetting) {
            return;
        }
        this.isGetting = ifGetting;

        //   不是获取状态再去重新扫码
        if (!isGetting) {
            restartPreviewAfterDelay();
        }
    }

    public void restartPreviewAfterDelay() {
        restartPreviewAfterDelay(1000);
    }
    /**
     * @param delayMS
     */
    private void restartPreviewAfterDelay(long delayMS) {
        if (handler != null) {
            if (handler.hasMessages(IConstants.RESTART_PREVIEW)) {
                handler.removeMessages(IConstants.RESTART_PREVIEW);
            }
            handler.sendEmptyMessageDelayed(IConstants.RESTART_PREVIEW, delayMS);
        }
    }

    /**
     * Needs an attached activity to reach the vibrator service.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };


    /**
     * Created once and then reused while beeping is allowed. On an IOException the player is set
     * to null, so later beeps are skipped but vibration still happens.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment releases the camera; onResume opens it again.
        onGone(null);
    }


    /**
     * Confirming requests camera permission; cancelling does nothing.
     */
    public void getpermessionByDialog() {
        showSelectDialog("扫码功能需要使用您的相机权限", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                getPermissionManager().requestPermissions(ScanFragment.this, Manifest.permission.CAMERA);
            }
        }, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        }, false, "确定", "取消");
    }

    /**
     * Confirming opens the gallery directly; cancelling does nothing.
     */
    public void showpermessionByDialog(){
        showSelectDialog("识别相册二维码需要获取读写权限",new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                getGalleryManager().toGallery(ScanFragment.this);
            }
        },new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        },false,"确定","取消");
    }

    public enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }
}
