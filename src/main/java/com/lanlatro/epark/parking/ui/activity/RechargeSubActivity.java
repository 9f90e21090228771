/*
 * Runs RechargeActivity unchanged; RechargeActivity.to starts this screen.
 */
package com.lanlatro.epark.parking.ui.activity;

public class RechargeSubActivity extends RechargeActivity {

}
