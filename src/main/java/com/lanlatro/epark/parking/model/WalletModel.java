package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.publics.base.BaseModel;

/**
 * 钱包model
 */

public class WalletModel extends BaseModel {
}
