/*
 * Turns the device torch on or off: on Android 6.0 and later through CameraManager torch mode, and
 * below that by opening the legacy Camera, setting torch flash mode and starting a preview. The
 * camera manager or opened camera is kept on the instance between calls, so switching off only has
 * an effect on the same instance that switched on. colseLight is a second way to release a legacy
 * camera this instance still holds.
 */
package com.lanlatro.epark.util.camera;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**手电辅助类
*/
public class FlashlightHelper {
    private Camera mCamera;
    private CameraManager mCameraManager;

    /** 控制手电筒
     * isOpen_flag 是否开启手电筒
     * SDK版本
     * 开启手电筒
     * 获取 CameraManager 对象
     * 设置开启或者关闭当前摄像头
     * 获取Package Manager对象
     * 获取系统中所有的设备特性
     * 遍历所有的设备特性
     * 判断摄像头的闪光灯属性是否存在
     * 获取到相机对象
     * 获取相机的Parameters
     * 修改相机的状态模式属性
     * 设置相机的最新模式和状态
     * 手动开启预览模式
     * 关闭手电筒
     * 获取 CameraManager 对象
     * 设置开启或者关闭当前摄像头
     * 先停止相机的预览
     * 再释放相机的资源
     * 最后，再将相机置为空默认状态
     * */
    public void lightSwitch(Context context,boolean isOpen_flag){
        if(isOpen_flag ){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android6.0及以上， 手电筒
                try{
                    if(mCameraManager==null){
                        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                    }
                    // Targets the camera with id "0"; any exception from getting the service or
                    // setting the mode is printed and otherwise ignored, so the caller gets no
                    // signal of failure.
                    mCameraManager.setTorchMode("0", true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                //android6.0以下 ， 闪光灯
                PackageManager packageManager = context.getPackageManager();
                FeatureInfo[] featureInfos =	packageManager.getSystemAvailableFeatures();
                // Nothing happens unless the system lists the camera-flash feature; the camera is
                // opened only once and reused on later calls.
                for (FeatureInfo featureInfo: featureInfos) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(featureInfo.name)){
                        if(mCamera==null){
                            mCamera = Camera.open();
                        }
                        Camera.Parameters localParameters = mCamera.getParameters();
                        localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(localParameters);
                        // The camera is left open and previewing until the off branch or
                        // colseLight stops and releases it.
                        mCamera.startPreview();
                    }
                }
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try{
                    // If this instance never switched the torch on, the manager is still null and
                    // switching off does nothing.
                    if(mCameraManager!=null){
                        mCameraManager.setTorchMode("0", false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                // Releasing and clearing the field lets the next switch-on open the camera again.
                if(mCamera!=null){
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
            }
        }
    }
    /**停止预览并释放相机*/
    public void colseLight(){
        if(mCamera!=null){
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
