package com.lanlatro.epark.near.ui.activity;

/**
 * Adds nothing. Behaves exactly like BerthChargeDetailsActivity.
 */
public class BerthChargeDetailsActivitySub extends BerthChargeDetailsActivity {


}
