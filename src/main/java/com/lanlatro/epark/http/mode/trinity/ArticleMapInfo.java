/*
 * Holds one latest news item for the home page: title, image name, source, summary and detail
 * address. It is Serializable, so an item can be placed in an Intent or Bundle.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页最新资讯
 */
public class ArticleMapInfo implements Serializable {
    private String id;
    private String title;
    private String url;//图片名
    private String source;//来源
    private String shortcontent;//摘要
    private String detailurl;//详情地址

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
