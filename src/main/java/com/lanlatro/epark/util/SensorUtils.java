/*
 * Wraps the deprecated orientation sensor. start registers this object for UI-rate updates and
 * stop unregisters it. Between the two calls, each reading whose azimuth differs from the last
 * reported one by more than one degree is passed to the listener. Callers should pair start with
 * stop, since the registration holds on to this object.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 方向传感器：手机朝向（与正北的夹角）变化时回调
 */
public class SensorUtils implements SensorEventListener {

    private final SensorManager mSensorManager;
    private OnOrientationListener mListener;
    /**
     * Last azimuth passed on, starting at 0. It moves only when a change is reported, so slow
     * drift of under a degree per event still builds up until it crosses the threshold.
     */
    private float mLastX;

    public SensorUtils(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        if (mSensorManager == null) return;
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) return;
        float x = event.values[0];
        //变化超过1度才回调
        if (Math.abs(x - mLastX) > 1.0f) {
            mLastX = x;
            if (mListener != null) {
                mListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
