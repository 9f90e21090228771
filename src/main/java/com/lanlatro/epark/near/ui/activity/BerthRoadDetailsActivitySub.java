/*
 * Subclass of the road details screen that adds nothing of its own and reuses all its behavior.
 */
package com.lanlatro.epark.near.ui.activity;

public class BerthRoadDetailsActivitySub extends BerthRoadDetailsActivity {


}
