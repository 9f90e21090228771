/*
 * Holds one configuration item as read by fastjson: its flag, name, layout type, switches, style
 * version and remarks. When a key is absent, the item defaults to shown, open, no custom type and
 * version 0. Getters marked JSONField(serialize = false, deserialize = false) are left out of
 * JSON. They derive values from the flag and the remarks, or they carry run-time data that the
 * screens attach.
 */
package com.lanlatro.epark.configure.model;

import android.os.Bundle;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanlatro.epark.configure.Controller;
import com.lanlatro.epark.publics.http.HttpUrl;

/**
 * 标识配置
 * 一个配置项的标识、名称、开关和附加信息
 */
public class FlagConfigure {

    private String flag;//标识
    private String name;//名称
    private String type;//布局类型，参考IConfigure.TYPE_*
    /**
     * The true defaults hold whenever the configuration omits the key, so an item is hidden or
     * closed only when that is set explicitly.
     */
    private boolean show = true;//是否显示
    private boolean open = true;//是否开放
    private int what = -1;//自定义类型，-1为无
    private int versionCode = 0;//样式版本
    private String remark;//备注（电话、网址等）
    private String[] remarks;//按地址类型（开发、测试、正式）区分的备注

    /**
     * Run-time data that the screens attach to the item; not read from the configuration.
     */
    private Object tag;
    private Bundle bundle;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String[] getRemarks() {
        return remarks;
    }

    public void setRemarks(String[] remarks) {
        this.remarks = remarks;
    }

    /**
     * The remark for the address type in use (HttpUrl.URL_TYPE indexes remarks); remark when
     * remarks has no entry for it.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getRemarksByUrlType() {
        // Example: with URL_TYPE 2 and three remarks, remarks[2] is returned. With remarks null,
        // only two entries, or a negative type, the single remark is returned instead.
        int type = HttpUrl.URL_TYPE;
        if (remarks != null && type >= 0 && type < remarks.length) {
            return remarks[type];
        }
        return remark;
    }

    /**
     * 图标资源，由标识得到（Controller.flag()），0为无
     */
    @JSONField(serialize = false, deserialize = false)
    public int getIcon() {
        // Looked up from the flag on each call rather than held in a field, so a changed flag
        // changes the icon.
        return Controller.flag().getIcon(flag);
    }

    @JSONField(serialize = false, deserialize = false)
    public Object getTag() {
        return tag;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @JSONField(serialize = false, deserialize = false)
    public Bundle getBundle() {
        // Created on first access, so callers can put extras without a null check. Every later
        // call returns the same Bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }
}
