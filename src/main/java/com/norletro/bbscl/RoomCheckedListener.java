package com.norletro.bbscl;

import android.widget.CompoundButton;

/**
 * Listener for Room temperature selection.
 * Saves the selected setting to a preferences file.
 * 
 */
class RoomCheckedListener implements CompoundButton.OnCheckedChangeListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	RoomCheckedListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}

	/**
	 * Fires on both check and uncheck, so "rbRoomIsChecked" tracks this button exactly.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		roastPlan.prefsEditor.putBoolean("rbRoomIsChecked", isChecked);
		roastPlan.prefsEditor.commit();
	}
}
