package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 停车详情Model层
 */

public class ScanParkDetailModel extends BaseModel {
}
