package com.norletro.bbscl;

import android.widget.RadioGroup;

/**
 * Listener for Convection selection.
 * Saves the selected setting to a preferences file.
 * 
 */
class ConvectionCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	ConvectionCheckedListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}

	/**
	 * Ignores checkedId. Both flags are read from the radios on every change, so they are always
	 * stored as a pair.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {		
		roastPlan.prefsEditor.putBoolean("oFanIsChecked", roastPlan.fanRadio.isChecked());
		roastPlan.prefsEditor.putBoolean("oConIsChecked", roastPlan.conRadio.isChecked());
		roastPlan.prefsEditor.commit();
	}
}
