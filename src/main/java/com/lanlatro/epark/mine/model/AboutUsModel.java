/*
 * Model for the about page; it adds nothing beyond the BaseModel constructor.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * Describe:关于页面接口
 */
public class AboutUsModel extends BaseModel {
    public AboutUsModel() {
        super();
    }
}
