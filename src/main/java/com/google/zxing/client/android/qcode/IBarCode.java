package com.google.zxing.client.android.qcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

/**
 *  条形码扫描接口
 */
public interface IBarCode {
    /**
     * 获取处理Handler
     * @return Handler
     */
    Handler getHandler();

    /**
     * 获取相机管理类
     * @return CameraManager
     */
    CameraManager getCameraManager();

    /**
     * 获取Activity
     */
    Activity getActivity();

    /**
     * 处理扫描结果
     * @param obj Result
     * @param barcode 扫描条形图
     */
    void  handleDecode(Result obj, Bitmap barcode, float scaleFactor);
}
