/*
 * Owns at most one WorkThread at a time, which does the socket work, and holds the connection
 * state that the thread and callers both read. connect replaces any running thread with a new one
 * for the given host and port. disconnect detaches and kills the current thread silently, while
 * disconnectAndCallback also reports a reason code to the EpushCallback. write hands bytes to the
 * thread, failing at once through onWriteFailed when no output stream exists yet.
 */
package com.synedex.pushlib.pushcore;

import android.util.Log;

import com.synedex.pushlib.util.EpushUtil;

public class TcpConnection {
    private WorkThread mWorkThread;
    private EpushCallback mCallback;

    public TcpConnection(EpushCallback callback) {
        Log.d("qob", "TcpConnection Create");
        setTcpState(TCPDisConnect);
        this.mCallback = callback;
    }

    public synchronized boolean connect(String tcpHost, int tcpPort) {
        EpushUtil.loge("qob", "开始连接 Host：" + tcpHost + " Port " + tcpPort + " Thread name" + android.os.Process.myPid());
        // A null host or port 0 is rejected before the old thread is touched, so an existing
        // connection stays up.
        if (tcpHost == null || tcpPort == 0) {
            return false;
        }
        disconnect();
        mWorkThread = new WorkThread(this, mCallback, tcpHost, tcpPort);
        mWorkThread.start();
        return true;
    }

    public boolean write(byte[] b) {
        WorkThread workThread;
        // The thread reference is copied under the lock and the blocking write runs outside it, so
        // a slow write does not hold up connect or disconnect.
        synchronized (TcpConnection.this) {
            if (mWorkThread == null || mWorkThread.getOutStream() == null) {
                setTcpState(TCPDisConnect);
                mCallback.onWriteFailed(this);
                return false;
            }
            workThread = mWorkThread;
        }
        return workThread.write(b);
    }

    public void disconnectAndCallback(int what) {
        disconnect();
        mCallback.onDisconnected(this, what);
    }

    public synchronized void disconnect() {
        setTcpState(TCPDisConnect);
        if (mWorkThread != null) {
            // The old thread has its callback cleared before closing, so its later errors reach no
            // one.
            mWorkThread.setThreadDie();
            mWorkThread = null;
        }
    }

    //socket错误的类型
    public static final int Socket_Fail_Connect_Other = 0;             //建立连接的过程中出错
    public static final int Socket_Fail_Connect_TimeOut = 1;           //建立连接超时
    public static final int Socket_Fail_Stream_Get = 2;                //获取流失败
    public static final int Socket_Fail_Stream_Read = 3;               //读流消息的时候失败
    public static final int Socket_Fail_Inpust_Stream_Null = 4;        //连接的输入流为null
    public static final int Socket_Fail_Send_On_Disconn = 5;           //未连接时发送消息

    //连接相关的状态
    public int tcpConnectState = TCPDisConnect;          //tcp连接状态

    public static final int TCPDisConnect = 1;
    public static final int TCPConnected = 2;
    public static final int TCPConnecting = 3;

    public boolean isConnected() {
        return tcpConnectState == TCPConnected;
    }


    public boolean isConnecting() {
        return tcpConnectState == TCPConnecting;
    }

    public boolean isDisconnect() {
        return tcpConnectState == TCPDisConnect;
    }

    public synchronized void setTcpState(int tcpState) {
        this.tcpConnectState = tcpState;
    }
}
