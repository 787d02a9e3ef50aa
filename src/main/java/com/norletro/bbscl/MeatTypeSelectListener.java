package com.norletro.bbscl;

import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * Listener fired when a meat type is chosen. Changes the visibility of the doneness controls
 * and saves the selected meat type to the preferences.
 * 
 */
class MeatTypeSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	MeatTypeSelectListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}
	
	/**
	 * Each pick updates the doneness controls, the stored settings and the cut. Android also calls
	 * this when the spinner is first laid out, not only on user picks.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {			
		//Poultry doesn't need done settings
		if (roastPlan.isPoultry(roastPlan.meatSpinner.getSelectedItem().toString())) {
			roastPlan.ddLabel.setVisibility(View.GONE);
			roastPlan.doneSpinner.setVisibility(View.GONE);
			// These values are only staged here; the commit below writes them together with
			// "type".
			roastPlan.prefsEditor.putInt("ddVis", View.GONE);
			roastPlan.prefsEditor.putInt("doneVis", View.GONE);
		} else {
			roastPlan.ddLabel.setVisibility(View.VISIBLE);
			roastPlan.doneSpinner.setVisibility(View.VISIBLE);
			roastPlan.prefsEditor.putInt("ddVis", View.VISIBLE);
			roastPlan.prefsEditor.putInt("doneVis", View.VISIBLE);
		}
		
		// A missing key gives "0". If the stored value does not parse, licenseFlagTwo keeps its
		// current value.
		String famStr = roastPlan.prefObfuscator.b("farm league", "0");
		try {
			roastPlan.licenseFlagTwo = Long.parseLong(famStr);
		} catch (NumberFormatException nfe) {
		    Log.e(roastPlan.tag, "nfe gtc", nfe);
		}
		// This block runs only in debuggable builds. It writes the raised licenseFlagTwo back
		// under "farm league".
		if (((roastPlan.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
			roastPlan.licenseFlagTwo = roastPlan.licenseFlagTwo + 1;
	    	String fan = "0";
	    	try {
	    		fan = Long.toString(roastPlan.licenseFlagTwo);
	    	} catch (NumberFormatException nfe) {
	    	    Log.e(roastPlan.tag, "nfe ptc", nfe);
	    	}
		    roastPlan.prefObfuscator.a("farm league", fan); 
		    roastPlan.prefObfuscator.a();
	    }
			
		// The position is stored, not the text, so reordering the meat list changes what saved
		// values mean.
		roastPlan.prefsEditor.putInt("type", roastPlan.meatSpinner.getSelectedItemPosition());
		roastPlan.prefsEditor.commit();
		// Any item text without "Bone-in" counts as "Boneless".
		if (roastPlan.meatSpinner.getSelectedItem().toString().contains("Bone-in")) {
			roastPlan.cut = "Bone-in";			
		} else {
			roastPlan.cut = "Boneless";			
		}	
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}	
}
