package com.norletro.bbscl;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for scale selection.
 * Saves the selected scale setting to a preferences file.
 * 
 */
class TempScaleSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	TempScaleSelectListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}
	
	/**
	 * The position is saved, not the label. Android also calls this on the spinner's first layout.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {		
		roastPlan.prefsEditor.putInt("tempScale", roastPlan.tempScaleSpinner.getSelectedItemPosition());
		roastPlan.prefsEditor.commit();
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
	}	
}
