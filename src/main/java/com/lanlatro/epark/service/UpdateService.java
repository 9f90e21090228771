/*
 * A background service that counts down prepaid parking orders once a second and raises reminder
 * notifications, posts a periodic RxBus refresh event, and sends a usage record to the server.
 * onCreate starts the 60-second refresh timer; each start intent picks its job from the "service"
 * extra: TIME_UPDATE replaces the order list and starts or stops the one-second executor, and
 * CONSTANT_UPLOAD_LOC attempts the upload. The order list is written on the main thread, then read
 * and decremented on the executor thread. onDestroy stops both executors, clears all notifications
 * and disposes of pending requests.
 */
package com.lanlatro.epark.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.Environments;
import com.lanlatro.epark.util.TagUtil;

import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * @category 停车计时提醒及使用记录上送服务
 */
public class UpdateService extends Service {
    // 服务定时刷新周期
    public static final int SERVICE_TIME = 60 * 1000;
    /**
     * SERVICE_DELAY is the wait before the first refresh tick and SERVICE_TIME its period, both 60
     * 000 ms.
     */
    public static final int SERVICE_DELAY = 60 * 1000;
    public static final int APP_UPDATE = 0;
    public static final int TIME_UPDATE = 1;
    public static final int APP_DOWNLOAD = 2;
    public static final int CONSTANT_UPLOAD_LOC = 3;
    static int endTimes = 0;
    private final int Upload_Error_Msg = 0;
    public final String File_Cache_Path = "/oneall/cache/log";
    private PowerManager.WakeLock mWakeLock = null;
    private Notification foreNotifi;
    private boolean notifyFlag = true;
    private SettingPreferences spf;
    private boolean isBuyed = true;
    //标志使用记录是否已上送
    private boolean isSended;
    private List<ParkingOrderInfo> mParkingInfoList;
    /**
     * 1:启动计时定时,2:那么也停止此线程;
     */
    private ScheduledThreadPoolExecutor executor;
    private ScheduledThreadPoolExecutor serviceexecutor;
    /**
     * Counts calls to updateUserRecode and is never reset, so it caps upload attempts for the
     * service's whole life.
     */
    private int count;
    private boolean isRefresh;
    /**
     * Created on the first upload call; holds request subscriptions so onDestroy can clear them.
     */
    RxManage rxManage = null;
    NotificationManager m_NotificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        spf = SettingPreferences.getInstance();
        // Started here so refresh events flow even if no start intent arrives.
        ServiceTimerTask();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (m_NotificationManager == null) {
            m_NotificationManager = (NotificationManager) UpdateService.this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // A null intent, which the system passes when it restarts a sticky service, skips all
        // dispatch.
        if (intent != null) {
            // An intent without a "service" extra falls back to APP_UPDATE.
            int serviceType = intent.getIntExtra("service", APP_UPDATE);
            // APP_UPDATE only logs, and APP_DOWNLOAD has no case, so it does nothing.
            switch (serviceType) {
                case APP_UPDATE:
                    TagUtil.showLogDebug("APP_UPDATE");
                    break;
                case TIME_UPDATE:
                    TagUtil.showLogDebug("TIME_UPDATE");
                    initTimeData(intent);
                    break;
                case CONSTANT_UPLOAD_LOC:
                    updateUserRecode();

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 根据后台活动传递过来的消息来判断是在启动服务的定时通知还是另外
     */
    private void initTimeData(Intent intent) {
        //0,判断是否有路内停车;
        Serializable serializ = intent.getSerializableExtra("mParkingInfoList");
        // A missing extra becomes null, which hasParkingClock treats as no clock, so the timer is
        // stopped.
        List<ParkingOrderInfo> parkingLot = serializ == null ? null : (List<ParkingOrderInfo>) serializ;
        if (hasParkingClock(parkingLot)) {
            //1.初始化,如果为空则表示第一次进行计时
            if (executor == null) {
                // One thread at a fixed 1000 ms rate with no initial delay, so the first tick runs
                // at once; later TIME_UPDATE intents only swap the list and leave this timer
                // running.
                executor = new ScheduledThreadPoolExecutor(1);
                executor.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        handleParkingClock();
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);
            }
            mParkingInfoList = parkingLot;
            TagUtil.showLogDebug("服务获取到新的计时数据：闹钟提醒开启");
        } else {
            //3.如果开启计时后数据又为空则不在走计时直接停止
            if (executor != null) {
                // shutdownNow interrupts any tick in progress; nulling lets the next qualifying
                // intent create a fresh executor.
                executor.shutdownNow();
                executor = null;
            }
            mParkingInfoList = null;
            TagUtil.showLogDebug("服务获取到新的计时数据：闹钟提醒关闭");
        }
    }

    /**
     * 判断用户设置是否开启停车闹钟
     */
    private boolean hasParkingClock(List<ParkingOrderInfo> parkingLot) {
        // True only for a non-empty list with the clock setting on and at least one prepaid order;
        // two orders with neither prepaid give false.
        if (parkingLot != null && !parkingLot.isEmpty() && ConfigInfo.getBoolClock(getApplicationContext())) {
            for (ParkingOrderInfo parkingOrderInfo : parkingLot) {
                if (parkingOrderInfo.isPrePaid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 停车闹钟处理,因为这边只负责闹钟显示处理,并不处理时间等的显示所以判断是否开启时间是否显示即可;
     */
    private void handleParkingClock() {
        // Checked again on every tick, so turning the clock setting off makes ticks do nothing
        // while the executor keeps running.
        if (hasParkingClock(mParkingInfoList)) {
            //1.是否有路内停车闹钟显示;
            for (ParkingOrderInfo parkingOrderInfo : mParkingInfoList) {
                // Frozen orders keep their parktime and raise no reminder; each running prepaid
                // order loses one second per tick, e.g. 601 becomes 600.
                if (parkingOrderInfo.isPrePaid() && !parkingOrderInfo.isFreezingTime()) {

                    parkingOrderInfo.parktime -= 1;
                    noticeShow(parkingOrderInfo.parktime);
                }
            }
        }
    }

    private void solveRoadTimes() {
        if (mParkingInfoList != null && mParkingInfoList.size() > 0) {
            for (int i = 0; i < mParkingInfoList.size(); i++) {
                ParkingOrderInfo resTimeInfo = mParkingInfoList.get(i);
                if (resTimeInfo.isPrePaid()) {
                    //非冻结时间资源才走计时;
                    if (!resTimeInfo.isFreezingTime()) {
                        resTimeInfo.parktime -= 1;
                    }
                    noticeShow(resTimeInfo.parktime);
                }
            }
        }
    }

    //定时发送广播刷新MainActivity时间
    private void ServiceTimerTask() {
        // Any earlier refresh timer is shut down first, so calling this again leaves only one
        // running.
        if (serviceexecutor != null) {
            serviceexecutor.shutdownNow();
            serviceexecutor = null;
        }
        serviceexecutor = new ScheduledThreadPoolExecutor(1);
        serviceexecutor.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                RxBus.getDefault().post("com.szchmtech.parkingfee.services.acition", "CONSTANT_FLAG_PARK_ACTION");
            }
        }, SERVICE_DELAY, SERVICE_TIME, TimeUnit.MILLISECONDS);
    }


    /**
     * 震动提醒
     */
    public void getShock() {
        // Blocks the calling thread: it vibrates the repeating pattern, sleeps 3 s, then cancels;
        // reached from a tick, the timer thread stalls for those 3 s and the next ticks start
        // late.
        if (ConfigInfo.getBoolShack(getApplicationContext())) {
            Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
            try {
                mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
                Thread.sleep(3000);
                mVibrator.cancel();
            } catch (InterruptedException e) {
                // An interrupt during the sleep, as from shutdownNow, still stops the vibration.
                mVibrator.cancel();
                e.printStackTrace();
            }

        }
    }

    /**
     * @categray 提醒用户
     */
    private void noticeShow(Long curr) {
        if (ConfigInfo.getBoolClock(getApplicationContext())) {
            String ringDelays = ConfigInfo.getRemindText(getApplicationContext());
            // The reminder text holds the lead time in minutes between two marker characters; a 10
            // there fires the reminder when exactly 600 seconds remain, and parsing throws if a
            // marker is missing or the text between them is not a number.
            String startstr = ringDelays.substring(ringDelays.indexOf("后") + 1, ringDelays.indexOf("分"));
            if (curr == Long.parseLong(startstr) * 60)
                showNotification(getApplicationContext(), "您的停车预买时间只剩下" + ringDelays + "了，请尽快续时！");
            // A second notice fires at exactly zero remaining seconds; it reuses id 0, so it
            // replaces the earlier reminder.
            if (curr == 0)
                showNotification(getApplicationContext(), getApplicationContext().getString(R.string.tips_payment_arrears_buy_time));
        }
    }

    private void startVibrate() {
        Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mVibrator.cancel();
            }
        }, 2000);
    }

    /**
     * 定时后通知栏事件
     *
     * @param str
     */
    private void showNotification(Context context, String str) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("state", "1");
        intent.addCategory("window");
        PendingIntent m_PendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notifyBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(str)
                .setContentTitle(str)
                .setContentText(getString(R.string.app_name))
                .setContentIntent(m_PendingIntent);
        // getShock runs before the notification is posted, so the notice appears only after its
        // 3-second vibration.
        if (ConfigInfo.getBoolShack(getApplicationContext())) {
            getShock();
        }
        Notification notify = notifyBuilder.getNotification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        // Sound follows a separate bell setting, not the vibration setting.
        if (ConfigInfo.getBoolBellShack(getApplicationContext())) {
            notify.defaults |= Notification.DEFAULT_SOUND;
        }
        nm.notify(0, notify);
    }


    /**
     * 取消通知提醒
     */
    private void cancelNotification() {
        if (m_NotificationManager != null) {
            m_NotificationManager.cancelAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both executors are stopped with shutdownNow, which interrupts any running tick or
        // vibration sleep.
        if (serviceexecutor != null) {
            serviceexecutor.shutdownNow();
            serviceexecutor = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        cancelNotification();

        if (rxManage != null)
            rxManage.clear();
    }


    private void updateUserRecode() {
        if (rxManage == null)
            rxManage = new RxManage();
        // count rises on every call, even calls that return early, so at most two requests are
        // sent: the first call sends at count 1, a retry after a failure sends at 2, and a second
        // retry returns at 3.
        count++;
        // An upload needs a known city and is skipped once a response has marked the record sent.
        if (TextUtils.isEmpty(BasisActivity.CITY) || isSended || count >= 3)
            return;

        SettingPreferences sp = SettingPreferences.getInstance();
        String latitude = sp.getData("latitude", String.class, "");
        String longitude = sp.getData("longitude", String.class, "");
        TreeMap<String, String> treeMap = MajorEx.getTreeMapByV();
        treeMap.put("method", "addUseRecord");
        treeMap.put("cityname", BasisActivity.CITY);
        treeMap.put("versin", "3.0.8");
        treeMap.put("phonetype", Environments.getOsBuildModel());
        treeMap.put("longitude", longitude);
        treeMap.put("latitude", latitude);
        treeMap.put("issendmsg", "1");
        treeMap.put("devicetoken", "1");
        // The request sends the map returned by MajorEx.securityKeyMethodEnc, not the plain
        // parameter map.
        TreeMap<String, String> sendTreeMap = MajorEx.securityKeyMethodEnc(treeMap);
        ApiService service = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
        Subscription subscribe = service.addUseRecordRx(sendTreeMap)
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<ResBase>(null, null) {
                    // A success or a user error both mark the record sent, so the retry after a
                    // user error returns at once; only a unified error clears the flag and lets
                    // the retry send again.
                    @Override
                    protected void onUserSuccess(ResBase json) {
                        isSended = true;
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        isSended = true;
                        updateUserRecode();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        isSended = false;
                        updateUserRecode();
                    }
                });
        rxManage.add(subscribe);
    }
}
