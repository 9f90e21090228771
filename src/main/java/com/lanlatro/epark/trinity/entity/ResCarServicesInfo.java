/*
 * Holds one car life service entry as read-only data: every field has a getter and none has a
 * setter or constructor argument, so values only get in by writing fields directly, as Java
 * serialization does.
 */
package com.lanlatro.epark.trinity.entity;

import java.io.Serializable;

/**
 * 车生活服务: 广告和服务列表中的一项, 以及它的宣传页
 */
public class ResCarServicesInfo implements Serializable {
    /**
     * id, showtitle and description are returned as stored and may be null.
     */
    private String id;
    private String showtitle;
    private String description;
    private String photopath;//图片类型
    private String photoname;//图片名
    private String leafletpath;//宣传页图片类型
    private String leafletname;//宣传页图片名
    private String buttonname;//宣传页按钮文字
    private String url;//服务页面地址

    public String getId() {
        return id;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public String getLeafletpath() {
        return leafletpath;
    }

    public String getLeafletname() {
        return leafletname;
    }

    public String getButtonname() {
        return buttonname;
    }

    public String getUrl() {
        return url;
    }
}
