/*
 * Serializable banner entry that can open its own detail page in ShareWebActivity.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;

import java.io.Serializable;

public class BannerMapInfo implements Serializable {
    public String detailurl;
    public String title;
    public String imgurl;
    public String imgtype;
    public String id;
    public String outtime;
    public String shortcontent;

    public boolean toWeb(Context context) {
        // A null or empty detailurl opens nothing and returns false; otherwise the banner passes
        // its image, title and summary, plus itself.
        if (!TextUtils.isEmpty(detailurl)) {
            ShareWebActivity.to(context, detailurl, null, imgurl, title, shortcontent, 2, this);
            return true;
        } else
            return false;
    }
}
