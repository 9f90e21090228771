/*
 * Response wrapper holding one discount record in its data field.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ResDiscount extends ResBase {

    public ResDiscountDataEntity data;
}
