/*
 * Runs one TCP connection on its own thread: run resolves the host, connects with a 20 second
 * timeout, opens the streams, marks the connection connected, then reads in 4096-byte chunks and
 * hands each chunk to the callback until the stream ends or fails. Each failure is reported
 * through the owning TcpConnection with a Socket_Fail_* reason. setThreadDie clears the connection
 * and callback references and closes the socket; every helper re-reads those references and does
 * nothing once they are null, so a discarded thread stays silent. write runs on the caller's
 * thread against the shared output stream.
 */
package com.synedex.pushlib.pushcore;

import android.util.Log;

import com.synedex.pushlib.util.EpushUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class WorkThread extends Thread {
    private TcpConnection mTcpConnection;
    private EpushCallback mCallback;
    private String mTcpHost;
    private int mTcpPort;
    private Socket mSocket;
    private InputStream mInStream;
    private OutputStream mOutStream;

    /**
     * Set by close; run checks it before and after connecting, so a thread killed during the
     * blocking connect closes the new socket instead of using it.
     */
    private boolean needdisconnect = false;

    public WorkThread(TcpConnection tcpConnection, EpushCallback callback, String host, int port) {
        super(WorkThread.class.getSimpleName());
        this.mTcpConnection = tcpConnection;
        this.mCallback = callback;
        this.mTcpHost = host;
        this.mTcpPort = port;
    }

    public OutputStream getOutStream() {
        return mOutStream;
    }

    @Override
    public void run() {
        try {
            if (needdisconnect) {
                close();
                return;
            }

            //TCP连接
            try {
                setTcpState(TcpConnection.TCPConnecting);
                InetAddress hostAdddr = InetAddress.getByName(mTcpHost);
                mSocket = new Socket();
                // Blocks up to 20000 ms; running out of time throws SocketTimeoutException.
                mSocket.connect(new InetSocketAddress(hostAdddr, mTcpPort), 20 * 1000);
                EpushUtil.loge("qob", "连接完成");

                if (needdisconnect) {
                    EpushUtil.loge("qob", "连接成功后，需要断开");
                    close();
                    return;
                }
            } catch (IOException | NullPointerException e){
                e.printStackTrace();
                setTcpState(TcpConnection.TCPDisConnect);
                EpushUtil.loge("qob", "Socket连接异常:" + e.toString() + e.getClass().getName()+ Thread.currentThread());
                if (e.getClass() == SocketTimeoutException.class) {
                    disconnectAndCallback(TcpConnection.Socket_Fail_Connect_TimeOut);
                } else {
                    disconnectAndCallback(TcpConnection.Socket_Fail_Connect_Other);
                }
                return;
            }
            //如果不需要断开
            //取流
            try {
                mInStream = mSocket.getInputStream();
                mOutStream = mSocket.getOutputStream();
                EpushUtil.loge("qob", "流获取成功");
            } catch (IOException e) {
                EpushUtil.loge("qob", "流获取失败");
                setTcpState(TcpConnection.TCPDisConnect);
                e.printStackTrace();
                disconnectAndCallback(TcpConnection.Socket_Fail_Stream_Get);
                return;
            }

            // Connected is set only after both streams exist and before onConnected fires, so the
            // callback can already write.
            setTcpState(TcpConnection.TCPConnected);
            connSucc();

            //一切都OK，开始读消息
            byte[] buff = new byte[4096];
            int revNum = 0;
            InputStream inStream;
            // Reads the field into a local each pass because close can null it from another
            // thread; read returning -1 ends the loop.
            while ((inStream = mInStream) != null && (revNum = inStream.read(buff)) >= 0) {
                // The copy trims the chunk to revNum bytes, e.g. a 10-byte read gives a 10-byte
                // array, and gives the callback its own array because buff is reused on the next
                // read.
                byte[] buff_rev = new byte[revNum];
                System.arraycopy(buff, 0, buff_rev, 0, revNum);
                onReceiveData(buff_rev);
            }

            // A loop exit from a nulled stream is reported as a failure; the server closing the
            // connection (end of stream) as a failed read.
            if (inStream == null) {
                Log.d("qob", "mInStream: is null");
                readFaild();
            } else {
                setTcpState(TcpConnection.TCPDisConnect);
                disconnectAndCallback(TcpConnection.Socket_Fail_Stream_Read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            setTcpState(TcpConnection.TCPDisConnect);
            disconnectAndCallback(TcpConnection.Socket_Fail_Stream_Read);
        }
    }

    public boolean write(byte[] bytes) {
        try {
            // close can null the field from another thread, so the stream is read once into a
            // local.
            OutputStream outStream = mOutStream;
            if (outStream == null) {
                Log.d("qob", "mOutStream: is null");
                writeFailed();
                return false;
            }
            outStream.write(bytes);
            outStream.flush();
            // Success is reported only while the thread is still attached to its connection.
            if (isWorked()) {
                mCallback.onWriteSuccess(mTcpConnection);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed();
            return false;
        }
    }

    private void writeFailed() {
        if (isWorked()) {
            setTcpState(TcpConnection.TCPDisConnect);
            mCallback.onWriteFailed(mTcpConnection);
        }
    }

    private void readFaild() {
        if (isWorked()) {
            setTcpState(TcpConnection.TCPDisConnect);
            disconnectAndCallback(TcpConnection.Socket_Fail_Inpust_Stream_Null);
        }
    }

    private boolean isWorked() {
        return mCallback != null && mTcpConnection != null;
    }

    private void close() {
        // Locks on the TcpConnection class object, so close calls from any WorkThread are
        // serialized against each other.
        synchronized (TcpConnection.class) {
            // The disconnected state is set before the references are cleared, so it is the last
            // update the owner gets, and errors raised while closing reach no callback.
            setNullHandle();
            needdisconnect = true;
            try {
                if (mSocket != null) {
                    // Closing the socket also unblocks a read waiting in run.
                    mSocket.close();
                }
                if (mInStream != null) {
                    mInStream.close();
                    mInStream = null;
                }
                if (mOutStream != null) {
                    mOutStream.close();
                    mOutStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mOutStream = null;
            }
            interrupt();
        }
    }

    public void setThreadDie() {
        // With the references already cleared, the state update inside close is skipped, leaving
        // the owner's state as its own disconnect set it.
        mTcpConnection = null;
        mCallback = null;
        close();
    }

    private void setNullHandle() {
        setTcpState(TcpConnection.TCPDisConnect);
        this.mTcpConnection = null;
        this.mCallback = null;
    }

    private void disconnectAndCallback(int what) {
        // Each helper copies the fields into locals because setThreadDie may null them from
        // another thread between the check and the call.
        TcpConnection connection = mTcpConnection;
        if (connection != null && mCallback != null) {
            connection.disconnectAndCallback(what);
        }
    }

    private void setTcpState(int tcpState) {
        TcpConnection connection = mTcpConnection;
        if (connection != null && mCallback != null) {
            connection.setTcpState(tcpState);
        }
    }

    private void connSucc() {
        TcpConnection connection = mTcpConnection;
        EpushCallback callback = mCallback;
        if (connection != null && callback != null) {
            callback.onConnected(connection);
        }
    }

    private void onReceiveData(byte[] data) {
        TcpConnection connection = mTcpConnection;
        EpushCallback callback = mCallback;
        if (connection != null && callback != null) {
            callback.onReceiveData(connection, data);
        }
    }
}
