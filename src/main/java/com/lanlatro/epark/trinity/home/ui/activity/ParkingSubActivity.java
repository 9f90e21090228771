/*
 * Fixes the presenter type to ParkingPresenter; ParkingActivity.to launches this class.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import com.lanlatro.epark.trinity.home.presenter.ParkingPresenter;

public class ParkingSubActivity extends ParkingActivity<ParkingPresenter> {
}
