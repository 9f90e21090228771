/*
 * Reply of getUploadPic; its single string is read through getData.
 */
package com.lanlatro.epark.publics.bean;

import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 上传过的图片, data 为图片地址
 */
public class PhotoInfo extends ResBase {
    private String data;

    public String getData() {
        return data;
    }
}
