package com.lanlatro.epark.trinity.home.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * Declares no members of its own beyond what BaseModel provides.
 */
public class FastParkLotModel extends BaseModel {

}
