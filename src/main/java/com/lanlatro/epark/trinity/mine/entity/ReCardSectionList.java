/*
 * Groups a list of sections under one cantonid and canname pair from the server.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class ReCardSectionList extends ResBase {
    public String cantonid;
    public String canname;
    public List<ReCardSectionInfo> sectionlist;
}
