/*
 * Base class for page configurations that lay items out in a grid: a version code, a column count
 * and an item list. Its lookups by flag delegate to ItemConfigure.getItemConfigure.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 有列表结构的配置
 */
public class ItemListConfigure {

    private int versionCode = 0;
    private int itemSpanCount;
    private List<ItemConfigure> list;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getItemSpanCount() {
        return itemSpanCount;
    }

    public void setItemSpanCount(int itemSpanCount) {
        this.itemSpanCount = itemSpanCount;
    }

    public List<ItemConfigure> getList() {
        return list;
    }

    public void setList(List<ItemConfigure> list) {
        this.list = list;
    }

    public ItemConfigure getItemConfigure(String flag) {
        return ItemConfigure.getItemConfigure(getList(), flag);
    }

    /**
     * Lets callers search a list other than the main one, as SupportConfigure does with the home
     * shortcut list.
     */
    public ItemConfigure getItemConfigure(List<ItemConfigure> list, String flag) {
        return ItemConfigure.getItemConfigure(list, flag);
    }
}
