/*
 * Share-target entry bundling an int flag, a display name and an int icon, with two named flag
 * constants, 1 and 2, for the flag field.
 */
package com.lanlatro.epark.parking.entity;

public class ShareLogoInfo {
    public int logo_flag;
    public String logo_name;
    public int logo_icon;

    public ShareLogoInfo(int logo_flag, String logo_name, int logo_icon) {
        this.logo_flag = logo_flag;
        this.logo_name = logo_name;
        this.logo_icon = logo_icon;
    }

    public final static int FLAG_SHARE_LOGO_WX_CIRCLE = 1;
    public final static int FLAG_SHARE_LOGO_WX_FRIENDS = 2;
}
