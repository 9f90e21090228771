package com.lanlatro.epark.trinity.widget.photo;

/**
 * 图片旋转监听接口
 */
public interface OnRotateListener {

    /**
     * 图片旋转
     *
     * @param degree 图片当前旋转角度
     * @param px 旋转中点x坐标
     * @param py 旋转中点y坐标
     */
    void onRotate(float degree, float px, float py);

}
