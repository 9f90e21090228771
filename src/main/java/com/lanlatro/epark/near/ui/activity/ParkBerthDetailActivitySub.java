/*
 * Variant of the lot detail screen whose distance line shows only the distance string, replacing
 * the parent's distance-and-time text, with "0m" when no distance is known.
 */
package com.lanlatro.epark.near.ui.activity;

public class ParkBerthDetailActivitySub extends ParkBerthDetailActivity {

    @Override
    protected void setAddressAndDistance() {
        super.setAddressAndDistance();
        if (mMTvDistance != null) {
            String distance = null;
            if (mNearInfo != null) {
                distance = mNearInfo.getDistanceString();
            }
            if (distance == null) {
                distance = "0m";
            }
            mMTvDistance.setText(distance);
        }
    }
}
