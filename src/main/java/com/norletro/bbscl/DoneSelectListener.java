package com.norletro.bbscl;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for done selection.
 * Saves the selected done setting to a preferences file.
 * 
 */
class DoneSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	DoneSelectListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}
	
	/**
	 * Also fires when the spinner is first laid out. The stored value is the position, not the
	 * text.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {	
		roastPlan.prefsEditor.putInt("done", roastPlan.doneSpinner.getSelectedItemPosition());
		// commit() writes synchronously on the UI thread and returns only after the write.
		roastPlan.prefsEditor.commit();
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}	
}
