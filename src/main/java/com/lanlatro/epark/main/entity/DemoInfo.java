/*
 * Holds one image type string, readable through its getter but never set here.
 */
package com.lanlatro.epark.main.entity;

import java.io.Serializable;

/**
 * 网页附带的参数: 图片类型
 */
public class DemoInfo implements Serializable {
    private String imgType;

    public String getImgType() {
        return imgType;
    }
}
