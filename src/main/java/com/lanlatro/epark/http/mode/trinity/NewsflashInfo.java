/*
 * Holds one home page news flash: title, publish time, detail address, image name and summary. It
 * is Serializable, so an item can be placed in an Intent or Bundle.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页新闻快讯
 */
public class NewsflashInfo implements Serializable {
    private String id;
    private String title;
    private String time;//发布时间
    private String url;//详情地址
    private String picurl;//图片名
    private String shortcontent;//摘要

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getShortcontent() {
        return shortcontent;
    }
}
