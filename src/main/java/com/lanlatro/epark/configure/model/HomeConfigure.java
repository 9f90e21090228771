/*
 * Holds home page settings: the inherited item list plus a separate shortcut list, which the
 * inherited getItemConfigure(String) does not search.
 */
package com.lanlatro.epark.configure.model;

import java.util.List;

/**
 * 首页配置
 */
public class HomeConfigure extends ItemListConfigure {
    private List<ItemConfigure> shortcutList;

    public List<ItemConfigure> getShortcutList() {
        return shortcutList;
    }

    public void setShortcutList(List<ItemConfigure> shortcutList) {
        this.shortcutList = shortcutList;
    }
}
