/*
 * Server reply to a month card application: the new card id, order id and amount due.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ResCardApplyResult extends ResBase {
    public String monthcardid;
    public String monthcardorderid;
    public String shouldpay;
}
