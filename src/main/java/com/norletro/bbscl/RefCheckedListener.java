package com.norletro.bbscl;

import android.widget.CompoundButton;

/**
 * Listener for Refrigerator temperature selection.
 * Saves the selected setting to a preferences file.
 * 
 */
class RefCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	RefCheckedListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}

	/**
	 * Fires on both check and uncheck, so the flag always matches this button's current state.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		roastPlan.prefsEditor.putBoolean("rbRefIsChecked", isChecked);
		roastPlan.prefsEditor.commit();
	}
}
