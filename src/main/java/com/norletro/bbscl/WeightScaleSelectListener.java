package com.norletro.bbscl;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for weight scale selection.
 * Saves the selected scale setting to a preferences file.
 * 
 */
class WeightScaleSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	WeightScaleSelectListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}
	
	/**
	 * Stores the spinner position, so the order of the weight unit entries must stay stable.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {		
		// commit() writes synchronously, so the value is on disk before this returns.
		roastPlan.prefsEditor.putInt("wtScale", roastPlan.weightScaleSpinner.getSelectedItemPosition());
		roastPlan.prefsEditor.commit();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}	
}
