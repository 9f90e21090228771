/*
 * Holds one home page activity: its title, image name and page address. It is Serializable, so it
 * can be placed in an Intent or Bundle.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页活动
 */
public class ActInfo implements Serializable {
    private String id;
    private String showtitle;//活动标题
    private String showpic;//活动图片名
    private String showurl;//活动页面地址

    public String getShowtitle() {
        return showtitle;
    }

    public String getShowpic() {
        return showpic;
    }

    public String getShowurl() {
        return showurl;
    }
}
