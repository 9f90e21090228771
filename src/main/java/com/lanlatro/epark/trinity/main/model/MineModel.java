/*
 * Adds nothing to BaseModel and only gives MineModel its own type.
 */
package com.lanlatro.epark.trinity.main.model;

import com.lanlatro.epark.publics.base.BaseModel;

public class MineModel extends BaseModel {
}
