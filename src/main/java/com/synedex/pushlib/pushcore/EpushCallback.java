package com.synedex.pushlib.pushcore;

/**
 * Events of one TcpConnection, reported from its WorkThread.
 */
public interface EpushCallback {

    void onConnected(TcpConnection tcpConn);

    void onReceiveData(TcpConnection tcpConn, byte[] data);

    void onWriteSuccess(TcpConnection tcpConn);

    void onWriteFailed(TcpConnection tcpConn);

    /**
     * @param errorType one of the TcpConnection.Socket_Fail_* values
     */
    void onDisconnected(TcpConnection tcpConn, int errorType);
}
