package com.norletro.bbscl;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for method selection.
 * Saves the selected method setting to a preferences file.
 * 
 */
class MethodSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	MethodSelectListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}
	
	/**
	 * Stores the position only, so reordering the method entries changes what saved values mean.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {		
		// Position 0 is the entry that StartCookClickListener refuses for Ham.
		roastPlan.prefsEditor.putInt("meth", roastPlan.methodSpinner.getSelectedItemPosition());
		roastPlan.prefsEditor.commit();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}	
}
