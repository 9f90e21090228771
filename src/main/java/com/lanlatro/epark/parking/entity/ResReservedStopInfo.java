/*
 * One node in a two-level list of reservable areas and their sections. groupFlag marks a group (1)
 * or a child (0), and isShow and arrowDown hold the expand state as 0/1 toggles. isItemShow
 * combines visibility with the search text that RefreshReservedSearchActivity holds statically,
 * but only when searchable is set. The row delegates read these flags to pick and bind rows.
 */
package com.lanlatro.epark.parking.entity;

import android.text.TextUtils;

import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 可申请预约的里面车场区域
 */
public class ResReservedStopInfo extends ResBaseList<ResReservedStopInfo>  {

    /**
     * Builds a node by hand; for example, a group header with groupFlag 1 and isShow 0 starts out
     * visible.
     */
    public ResReservedStopInfo(String areaname, int groupFlag, int isShow) {
        this.areaname = areaname;
        this.groupFlag = groupFlag;
        this.isShow = isShow;
    }

    @SerializedName("canname")
    public String areaname;
    @SerializedName("booknum")
    public int booknum;//预约中数
    @SerializedName("cantonid")
    public String areaid;
    @SerializedName("sectionid")
    public String sectionid;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("groupflag")
    public int groupFlag;
    @SerializedName("sectionlist")
    public List<ResReservedStopInfo> sectionlist;
    public int isShow;

    public boolean isItemShow() {
        // isShow 0 means visible and 1 means gone.
        boolean item = isShow==0;
        boolean search = true;
        if (searchable) {
            // A row is filtered out only when searchable is set, the search text and sectionname
            // are both non-empty, and the name lacks the text. For example, search "A" with name
            // "BC" hides the row, while a null sectionname keeps it shown.
            if (!TextUtils.isEmpty(RefreshReservedSearchActivity.searchContext) && !TextUtils.isEmpty(sectionname) && !sectionname.contains(RefreshReservedSearchActivity.searchContext)) {
                search = false;
            }
        }
        return (item && search);
    }

    public boolean searchable;

    public int arrowDown;

    public void setItemToGroup() {
        this.groupFlag = 1;
    }

    public void setItemToChild() {
        this.groupFlag = 0;
    }

    public boolean isGroup() {
        return groupFlag == 1;
    }

    public boolean isChild() {
        return groupFlag == 0;
    }

    public void setVisible() {
        this.isShow = 0;
    }

    public void setGone() {
        this.isShow = 1;
    }

    public void setVisiChanged() {
        // Flips 0 to 1, and any other value to 0.
        this.isShow = isShow == 0 ? 1 : 0;
    }

    public void setArrowChanged() {
        this.arrowDown = arrowDown == 0 ? 1 : 0;
    }

    public boolean isArrowUp() {
        return arrowDown == 1;
    }


    public boolean isSearchable() {
        return searchable;
    }

    public boolean isEnable() {
        // Enabled only when booknum is above 0.
        return booknum > 0;
    }
}
