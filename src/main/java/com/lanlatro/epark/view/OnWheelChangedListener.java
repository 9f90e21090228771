package com.lanlatro.epark.view;

/**
 * Callback for a change of the selected value of a WheelView.
 */
public interface OnWheelChangedListener {
	/**
	 * 回调
	 * 
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
