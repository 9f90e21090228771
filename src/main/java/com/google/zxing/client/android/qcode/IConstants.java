package com.google.zxing.client.android.qcode;

public interface IConstants {
    int DECODE = 0;// 解码
    int QUIT = 1;// 退出
    int DECODE_SUCCEDED = 2; // 解码成功
    int DECODE_FAILED = 3;// 解码失败
    /**
     * DECODE_COMPLETE has the same value 2 as DECODE_SUCCEDED, so a handler cannot tell the two
     * apart or list both in one switch.
     */
    int DECODE_COMPLETE = 2;
    int SUCESS = 4;
    int RESTART_PREVIEW = 5;// 重新启动预览界面
    int AUTO_FOCUS = 6;// 自动聚焦
    int DECODE_RESULT = 7;// 返回结果
}
