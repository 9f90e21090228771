/*
 * Runs a single push client that connects to the server over a TcpConnection, logs in, sends JSON
 * commands wrapped by EcarPush.WrapPackage, and handles decoded server packets in
 * jniUnwrapPackageFinsih. start reads the user from ClientConfig and connects, then onConnected
 * sends the login command. Every sendData arms a send timeout, and only a server reply clears it.
 * Disconnects climb a reconnect ladder: a two-second network-sampling round in reConn, then
 * retries with growing delays, then giving up. reconnectCount, isCounting, mClientNeedDisConnect
 * and mTokenId are shared by all these paths, and outcomes reach the app as broadcasts carrying a
 * push_message_cmdtype.
 */
package com.synedex.pushlib.pushcore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.synedex.pushlib.EcarPush;
import com.synedex.pushlib.util.EpushUtil;
import com.synedex.pushlib.util.ParamsConst;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class EcarPushClient implements EpushCallback {

    private Context mAppContext;

    protected static EcarPushClient I = null;

    /**
     * Creates the instance on first use; the constructor is package-private, so other code
     * normally goes through here.
     */
    public static EcarPushClient I() {
        if (I == null) {
            synchronized (EcarPushClient.class) {
                if (I == null) {
                    I = new EcarPushClient();
                }
            }
        }
        return I;

    }

    private TcpConnection tcpConnection;
    /**
     * Milliseconds after a send before timeoutRunnable fires, unless a reply arrives first and
     * cancels it.
     */
    private int hbTimeoutTimes = 10 * 1000; //10sec
    /**
     * Token taken from the login reply's _cid and placed in every wrapped package; it stays empty
     * until login succeeds.
     */
    private String mTokenId = "";
    /**
     * Consecutive disconnect count that drives the delays in onDisconnected; onConnected, any
     * decoded reply, stop and an account switch reset it.
     */
    private int reconnectCount = 0;
    /**
     * User name recorded at connect or login time; start compares it with the configured user to
     * detect an account change.
     */
    private String curLoginUserId = "";
    /**
     * Set by stop so onDisconnected and the send timeout tear down instead of reconnecting; start
     * clears it.
     */
    private boolean mClientNeedDisConnect = false;
    private Handler sendTimeOuthandler = new Handler(Looper.getMainLooper());
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, so the
     * first I() call must run on a thread that has a Looper.
     */
    private Handler reconnectHandler = new Handler();
    // 声明一个倒计时的Timer对象，
    private Timer mCountDownTimer;
    //设置倒计时标志位
    private boolean isCounting;
    /**
     * Samples per reConn round; reconnecting needs at least COUNTS / 2 + 1 = 4 of the 6 to find a
     * network.
     */
    private final int COUNTS = 6;
    private int hasNetCount = 0;
    private int hasCheckCount = 0;

    EcarPushClient() {
        EpushUtil.loge("qob", "EcarPushClient create");
        mClientNeedDisConnect = false;
        this.tcpConnection = new TcpConnection(this);
    }

    /**
     * Cancels any sampling round and clears the stop flag before checking the user, so even a call
     * that returns early has these effects.
     */
    public void start(Context ctx) {
        EpushUtil.loge("qob", "EcarPushClient start");
        cancelCount();
        mClientNeedDisConnect = false;
        this.mAppContext = ctx;

        String loginUserId = ClientConfig.build(mAppContext).getUserName();
        if (TextUtils.isEmpty(loginUserId)) {
            EpushUtil.loge("qob", "userName is null,not to start push");
            return;
        }

        // Login is not sent here; it follows in onConnected once the socket is up.
        if (this.tcpConnection.isDisconnect()) {
            this.curLoginUserId = loginUserId;
            this.tcpConnection.connect(ClientConfig.build(mAppContext).getServerHost(), ClientConfig.build(mAppContext).getServerPort());
        } else {
            if (this.tcpConnection.isConnected()) {
                EpushUtil.loge("qob", ClientConfig.build(mAppContext).getUserName() + " " + this.curLoginUserId);
                // On an account change it tears down and calls start again, relying on
                // internalStop to leave the connection in the disconnected state so the new user
                // connects.
                if (!TextUtils.isEmpty(loginUserId) && !loginUserId.equals(this.curLoginUserId)) {
                    EpushUtil.loge("qob", "已连接，账号不一致, 重新登录");
                    this.reconnectCount = 0;
                    this.internalStop();
                    this.start(this.mAppContext);
                } else {
                    EpushUtil.loge("qob", "已连接，账号一致, 不登录");
                }
            } else if (this.tcpConnection.isConnecting()) {
                if (!TextUtils.isEmpty(loginUserId) && !loginUserId.equals(this.curLoginUserId)) {
                    EpushUtil.loge("qob", "连接中，账号不一致, 断开连接重连");
                    this.reconnectCount = 0;
                    this.internalStop();
                    this.start(this.mAppContext);
                } else {
                    EpushUtil.loge("qob", "连接中，等待连接");
                }
            }
        }
    }

    /**
     * Drops the socket and pending timeouts but keeps mClientNeedDisConnect and the saved user,
     * unlike stop.
     */
    private void internalStop() {
        this.tcpConnection.disconnect();
        this.removeCallbacks();
    }

    /**
     * Returns early if start never stored a context or the login name is empty. It then sets the
     * stop flag so a later onDisconnected broadcasts 157 instead of reconnecting.
     */
    public void stop() {
        try {
            if (this.mAppContext == null) {
                return;
            }
            String userLoginName = ClientConfig.build(mAppContext).getUserLoginName();
            if (TextUtils.isEmpty(userLoginName)) {
                return;
            }
            this.reconnectCount = 0;
            EpushUtil.loge("qob", "EcarPushClient stop " + this.reconnectCount);
            mClientNeedDisConnect = true

            ;
            isCounting = false;
            this.tcpConnection.disconnect();
            this.removeCallbacks();
            EcarPushReceiver.cancelAlarm(mAppContext);
            // Clearing the user name makes later start calls return early until a user is
            // configured again.
            ClientConfig.build(mAppContext).setUserLoginName("").setUserName("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both pending timeouts; both disconnect handling and teardown go through here.
     */
    private void removeCallbacks() {
        this.sendTimeOuthandler.removeCallbacks(timeoutRunnable);
        this.reconnectHandler.removeCallbacks(reconnectTimeOutRunnable);
    }

    public boolean isDiyStop() {
        return mClientNeedDisConnect;
    }


    /**
     * Mutates the caller's map by adding _sys and _uid, serialises it with Gson and wraps it with
     * the command byte, current time and token. After writing it re-arms the timeout, so only the
     * latest send's timer is pending. If not connected, it enters disconnect handling directly
     * with error type 5.
     */
    private void sendData(HashMap dataDict, int cmdValue) {
        EpushUtil.loge("qob", "_uid: " + ClientConfig.build(mAppContext).getUserName() + " cmdValue:" + cmdValue);
        EpushUtil.loge("qob", "_uid: " + ClientConfig.build(mAppContext).getUserName() + " this.tcpConnection.isConnected():" + this.tcpConnection.isConnected());
        try {
            if (this.tcpConnection.isConnected()) {
                dataDict.put("_sys", ClientConfig.build(mAppContext).getSysName());
                dataDict.put("_uid", ClientConfig.build(mAppContext).getUserName());
                String jsonString = new Gson().toJson(dataDict);
                // Lengths are byte counts from getBytes in the default charset, not character
                // counts, so they differ for non-ASCII text.
                byte[] tData = EcarPush.WrapPackage((byte) cmdValue, System.currentTimeMillis(), mTokenId, mTokenId.getBytes().length, jsonString, jsonString.getBytes().length);
                this.tcpConnection.write(tData);
                sendTimeOuthandler.removeCallbacks(timeoutRunnable);
                sendTimeOuthandler.postDelayed(timeoutRunnable, hbTimeoutTimes);
            } else {
                onDisconnected(I().tcpConnection, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Command 1; recording curLoginUserId here keeps start's account comparison in step with the
     * user who actually logged in.
     */
    private void userLoginCheck() {
        HashMap<String, String> aDict = new HashMap<String, String>();
        aDict.put("_user", ClientConfig.build(mAppContext).getUserLoginName());
        aDict.put("_pwd", ClientConfig.build(mAppContext).getUserPassword());
        aDict.put("_deviceType", "android");
        aDict.put("_applicationId", mAppContext.getApplicationInfo().packageName);
        this.curLoginUserId = ClientConfig.build(mAppContext).getUserName();
        sendData(aDict, 1);
    }

    /**
     * Command 2 carrying the client time; protected, so it is meant to be triggered from elsewhere
     * in the package.
     */
    protected void healthCheck() {
        HashMap<String, String> aDict = new HashMap<String, String>();
        aDict.put("_time", System.currentTimeMillis() + "");
        sendData(aDict, 2);
    }

    public void bindPushGids(String uids, String gids) {
        HashMap<String, String> aDict = new HashMap<String, String>();
        aDict.put("_uids", uids);
        aDict.put("_gids", gids);
        sendData(aDict, 4);
    }

    public void unbindPushGids(String uids, String gids) {
        HashMap<String, String> aDict = new HashMap<String, String>();
        aDict.put("_uids", uids);
        aDict.put("_gids", gids);
        sendData(aDict, 5);
    }

    /**
     * _sendTime and _expireTime go in as Long, so Gson writes them as numbers and the rest as
     * strings. The JSON built here is only logged; sendData serialises again after adding _sys and
     * _uid.
     */
    public void sendPushMsg(String uid, String gid, long _sendTime, long _expireTime, String _title, String content, String _extra) {
        HashMap aDict = new HashMap();
        aDict.put("_from", ClientConfig.build(mAppContext).getUserName());
        aDict.put("_tou", uid);
        aDict.put("_tog", gid);
        aDict.put("_mode", "1");
        aDict.put("_content", content);
        aDict.put("_id", "0");
        aDict.put("_sendTime", _sendTime);
        aDict.put("_expireTime", _expireTime);
        aDict.put("_title", _title);
        aDict.put("_extra", _extra);
        String jsonString = new Gson().toJson(aDict);
        Log.d("qob", "sendPushMsg jsonString " + jsonString);

        sendData(aDict, 6);
    }

    /**
     * Command 22 with state "3"; incoming pushes are acknowledged with the same command but state
     * "1".
     */
    public void sendMsgReadedState(String msgId) {
        HashMap aDict = new HashMap();
        aDict.put("_id", msgId);
        aDict.put("_state", "3");
        sendData(aDict, 22);
    }

    /**
     * Posted by onDisconnected with a growing delay; it starts a new network-sampling round.
     */
    class ReconnectTimeOutRunnable implements Runnable {
        public void run() {
            EpushUtil.loge("qob", "ReconnectTimeOutRunnable " + "重新连接超时");
            reConn();
        }
    }

    /**************流程控制*************/
    public synchronized void reConn() {
        if (isCounting) {
            EpushUtil.loge("qob", "已在网络检测中");
            return;
        }

        EpushUtil.loge("qob", "开始计数，检测网络状况");
        // Only hasNetCount is reset here; hasCheckCount is reset when a round completes.
        hasNetCount = 0;
        // 设置倒计时
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new Timer();
        mCountDownTimer.schedule(new TimerTask() {
            public void run() {
                isCounting = true;
                checkNet();
                // Snapshot taken because hasNetCount is zeroed below before the decision is made.
                int theHasNetCount = hasNetCount;
                if (hasCheckCount >= COUNTS) {
                    // isCounting must be false before onDisconnected runs, because that method
                    // discards calls while a round is active.
                    isCounting = false;
                    hasNetCount = 0;
                    hasCheckCount = 0;
                    mCountDownTimer.cancel();//同时会把队列里的timer任务干掉
                    // Example: 4 of 6 samples online with a network now means start; 3 of 6 goes
                    // back to onDisconnected.
                    if (theHasNetCount >= (COUNTS / 2 + 1) && EcarPushReceiver.hasNetwork(mAppContext)) {
                        EpushUtil.loge("qob", "处理检测网络结果 开始连接 hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
                        EcarPushClient.I().start(mAppContext);
                    } else {
                        EpushUtil.loge("qob", "处理检测网络结果 开启下次重连并检测 hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
                        onDisconnected(EcarPushClient.I().tcpConnection, 4);
                    }
                }
            }
        }, 0, 2000);
        isCounting = true;
    }

    private void checkNet() {
        hasCheckCount++;
        boolean hasNet = EcarPushReceiver.hasNetwork(mAppContext);
        if (hasNet) {
            hasNetCount++;
        }
        EpushUtil.loge("qob", "检测网络结果" + "hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
    }


    /**
     * Stops sampling without resetting the counters.
     */
    private void cancelCount() {
        isCounting = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Fires when no reply arrives within hbTimeoutTimes of the last send. It broadcasts cmdtype
     * 154, then re-samples if there is a network and the user has not stopped; otherwise it tears
     * down.
     */
    class SendTimeoutRunnable implements Runnable {
        public void run() {
            EpushUtil.loge("qob", "SendTimeoutRunnable " + "重新登录认证");
            //发送超时
            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                    .addCategory(mAppContext.getApplicationInfo().packageName)
                    .putExtra("push_message_content", "发送超时")
                    .putExtra("push_message_cmdtype", 154));//sendtimeout
            boolean hasNetWork = EcarPushReceiver.hasNetwork(mAppContext);
            if (hasNetWork && !mClientNeedDisConnect) {
                reConn();
            } else {
                internalStop();
            }
        }
    }

    private SendTimeoutRunnable timeoutRunnable = new SendTimeoutRunnable();
    private ReconnectTimeOutRunnable reconnectTimeOutRunnable = new ReconnectTimeOutRunnable();

/*********************************tcp 操作 回调********************************/

    @Override
    public void onConnected(TcpConnection tcpConn) {
        EpushUtil.loge("qob", "EcarPushClient onConnected");
        this.reconnectCount = 0;
        this.reconnectHandler.removeCallbacks(reconnectTimeOutRunnable);
        this.userLoginCheck();
    }

    @Override
    public void onReceiveData(TcpConnection tcpConn, byte[] data) {
        EpushUtil.loge("qob", "data len: " + data.length + " EcarPushClient onReceiveData: " + ParamsConst.byte2hex(data));
        Boolean tRet = EcarPush.UnwrapPackageAll(data, this, "AndroidLocalPort");
        EpushUtil.loge("qob", "UnwrapPackageAll " + tRet);
    }

    @Override
    public void onWriteSuccess(TcpConnection tcpConn) {
        EpushUtil.loge("qob", "EcarPushClient onWriteSuccess");
    }

    @Override
    public void onWriteFailed(TcpConnection tcpConn) {
        EpushUtil.loge("qob", "EcarPushClient onWriteFailed");
        internalStop();
        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                .addCategory(mAppContext.getApplicationInfo().packageName)
                .putExtra("push_message_content", "写失败")
                .putExtra("push_message_cmdtype", 153));//writefailed
        reConn();
    }

    @Override
    public void onDisconnected(TcpConnection tcpConn, int errorType) {
        EpushUtil.loge("qob", "onDisconnected " + EpushUtil.getError(errorType));
        if (isCounting) {
            EpushUtil.loge("qob", "onDisconnected 正在检测网络，本次重连丢弃");
            return;
        }
        this.removeCallbacks();
        if (!mClientNeedDisConnect) {
            this.reconnectCount++;
            EpushUtil.loge("qob", "EcarPushClient onDisconnected hasNetWork: " + EcarPushReceiver.hasNetwork(mAppContext) + " reconnectCount: " + reconnectCount);
            if (this.reconnectCount > 11) {
                mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                        .addCategory(mAppContext.getApplicationInfo().packageName)
                        .putExtra("push_message_content", "连接失败次数大于10")
                        .putExtra("push_message_cmdtype", 156));//disconnect
                this.internalStop();
            } else {
                if (this.reconnectCount == 1) {
                    reConn();
                } else {
                    // The delayed retry only re-enters reConn; if that round fails it calls back
                    // here and raises the count again.
                    this.reconnectHandler.postDelayed(reconnectTimeOutRunnable, 12 * 1000 + (this.reconnectCount - 1) * 4000);

                }
            }
        } else { //用户手动停止

            EpushUtil.loge("qob", "EcarPushClient onDisconnected hasNetWork: " + EcarPushReceiver.hasNetwork(mAppContext));
            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                    .addCategory(mAppContext.getApplicationInfo().packageName)
                    .putExtra("push_message_content", "无网络情况或手动停止")
                    .putExtra("push_message_cmdtype", 157));//disconnect
            this.internalStop();
        }
    }

    /**
     * Decodes the payload as UTF-8 JSON; a payload under 2 characters returns before any state
     * changes and before the alarm restart. Any other reply resets the ladder, cancels the send
     * timeout and the alarm, then dispatches on the command byte.
     */
    public void jniUnwrapPackageFinsih(byte theCmdType, byte[] _propid, int _puidLen, byte[] _data, int _dataLen, boolean iscanrun) {
        String tData = "";
        try {
            try {
                new String(_propid, "utf-8");
                tData = new String(_data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (tData.length() < 2) {
                return;
            }
            this.reconnectCount = 0;
            this.sendTimeOuthandler.removeCallbacks(this.timeoutRunnable);
            EcarPushReceiver.cancelAlarm(mAppContext);
            // Gson decodes JSON numbers into a HashMap as Double, hence the Double casts. A
            // missing key makes unboxing throw, which the outer catch absorbs.
            HashMap tDataHashMap = new Gson().fromJson(tData, HashMap.class);
            EpushUtil.loge("qob", "recv Json data : " + tDataHashMap);
            switch (theCmdType) {
                // Incoming push: acknowledged at once with command 22 state "1", written directly,
                // so no send timeout is armed and _sys and _uid are filled in by hand.
                case 6:
                    HashMap<String, String> tHashMap = new HashMap<String, String>();
                    tHashMap.put("_sys", ClientConfig.build(mAppContext).getSysName());
                    tHashMap.put("_uid", ClientConfig.build(mAppContext).getUserName());
                    tHashMap.put("_id", (String) tDataHashMap.get("_id"));
                    tHashMap.put("_state", "1");
                    String tJsonString = new Gson().toJson(tHashMap);

                    byte[] tRetData = EcarPush.WrapPackage((byte) 22, System.currentTimeMillis(), mTokenId, mTokenId.getBytes().length, tJsonString, tJsonString.getBytes().length);
                    this.tcpConnection.write(tRetData);
                    if (iscanrun) {
                        String tExtra = (String) tDataHashMap.get("_extra");
                        // An _extra string longer than one character is parsed into a map so the
                        // broadcast nests it as an object; otherwise it becomes "".
                        if (tExtra != null && tExtra.length() > 1) {
                            HashMap tExtraMap = new Gson().fromJson(tExtra, HashMap.class);
                            tDataHashMap.put("_extra", tExtraMap);
                        } else {
                            tDataHashMap.put("_extra", "");
                        }
                        this.mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_RECEIVED")
                                .addCategory(mAppContext.getPackageName())
                                .putExtra("push_message_content", new Gson().toJson(tDataHashMap))
                                .putExtra("push_message_cmdtype", (int) theCmdType));
                    } else {
                        EpushUtil.loge("qob", "收到重复消息, 过滤: " + iscanrun);
                    }
                    break;
                // Login reply: keeping _cid as mTokenId puts the token into every later wrapped
                // package.
                case 17://Login
                    double _time = (Double) tDataHashMap.get("_serverTime");
                    String _token = (String) tDataHashMap.get("_cid");
                    this.mTokenId = _token;
                    EpushUtil.loge("qob", "login _time: " + _time);
                    this.mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                            .addCategory(mAppContext.getApplicationInfo().packageName)
                            .putExtra("push_message_content", tData)
                            .putExtra("push_message_cmdtype", (int) theCmdType));
                    break;
                // Heartbeat reply is only logged; the resets above already cleared the send
                // timeout.
                case 18:
                    double _theTime = (Double) tDataHashMap.get("_serverTime");
                    EpushUtil.loge("qob", "Heart ACK _time: " + _theTime + " time class " + String.valueOf(tDataHashMap.get("_serverTime").getClass()));
                    break;
                // stop runs before the broadcast, so the stop flag is set and the saved names are
                // already cleared when the app hears cmdtype 19.
                case 19:
                    //从其他设备登录  --当前设备接受包
                    this.stop();
                    EpushUtil.loge("qob", "当前用户在其它地方登录, 被挤掉");
                    this.mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                            .addCategory(mAppContext.getApplicationInfo().packageName)
                            .putExtra("push_message_content", tData)
                            .putExtra("push_message_cmdtype", (int) theCmdType));
                    break;
                // Both commands carry a numeric _state and are forwarded unchanged as an ACK
                // broadcast.
                case 20:
                case 21:
                    double _state = (Double) tDataHashMap.get("_state");
                    EpushUtil.loge("qob", "ACK _state " + _state);
                    this.mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                            .addCategory(mAppContext.getApplicationInfo().packageName)
                            .putExtra("push_message_content", tData)
                            .putExtra("push_message_cmdtype", (int) theCmdType));
                    break;
                // Reply to a sent message or state change, forwarded to the app with its _id and
                // _state.
                case 22:
                    String _id = (String) tDataHashMap.get("_id");
                    double _state2 = (Double) tDataHashMap.get("_state");
                    EpushUtil.loge("qob", "发送消息ACK _state " + _state2 + " _id " + _id);
                    this.mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK")
                            .addCategory(mAppContext.getApplicationInfo().packageName)
                            .putExtra("push_message_content", tData)
                            .putExtra("push_message_cmdtype", (int) theCmdType));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-arms the alarm for 2 * 60 * 1000 * 2 = 240000 ms; it also runs after a caught
        // exception, but not after the short-payload return.
        EcarPushReceiver.startAlarm(mAppContext, (2 * 60 * 1000 * 2));
    }

}
