/*
 * Adds nothing to BaseModel and only gives the main screen its own model type.
 */
package com.lanlatro.epark.main.model;

import com.lanlatro.epark.publics.base.BaseModel;

public class MainModel extends BaseModel {
}
