/*
 * Holds main tab settings: the flag of the tab shown first and the list of tab items. Unlike the
 * page configurations it extends nothing, so it has no version code, span count or lookup helper.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 主页选项配置
 */
public class MainConfigure {
    private String defaultTab;
    private List<ItemConfigure> list;

    public String getDefaultTab() {
        return defaultTab;
    }

    public void setDefaultTab(String defaultTab) {
        this.defaultTab = defaultTab;
    }

    public List<ItemConfigure> getList() {
        return list;
    }

    public void setList(List<ItemConfigure> list) {
        this.list = list;
    }

}
