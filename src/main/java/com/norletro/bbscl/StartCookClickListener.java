package com.norletro.bbscl;

import android.content.Intent;
import android.view.View;

/**
 * Listener for Start Cook Button. Creates a schedule for the selected type of meat by calling the
 * various setter functions, and the plan builder.
 * 
 */
class StartCookClickListener implements View.OnClickListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	StartCookClickListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}
	
	/**
	 * Builds the plan from the current controls. Warnings skip only buildCookplan; the time values
	 * are still changed.
	 */
	public void onClick(View view) {
		boolean runBuilder = true;
		
		roastPlan.doneness = roastPlan.doneSpinner.getSelectedItem().toString();
		
		//Set starting meat temperature in Fahrenheit
		if (roastPlan.refRadio.isChecked()) //Fridge temp
			roastPlan.defaultTempF = 45;
		
		else if (roastPlan.roomRadio.isChecked()) { //Room temperature
			// If neither radio is checked, defaultTempF keeps its earlier value.
			roastPlan.defaultTempF = roastPlan.readInputTempF();
			if (roastPlan.defaultTempF > 140) { //Reality check
				String trm = Integer.toString(roastPlan.defaultTempF);
				String warn = "You entered " + trm + "as room temperature. If that's true your meat is practically cooked already";
				roastPlan.showToast(warn);
				// Resets the input to referenceTempF and skips the builder for this click.
				roastPlan.tempInput.setText(Integer.toString(roastPlan.referenceTempF));
				runBuilder = false;
			} 
		}

		// Above 10, this opens BBSCUtil with type 3 and finishes this activity. The rest of this
		// method still runs.
		if (roastPlan.licenseFlag > 10) {
			Intent graphIntent = new Intent(roastPlan, BBSCUtil.class);
			graphIntent.putExtra("type", 3);
			roastPlan.startActivity(graphIntent); 
			roastPlan.finish();
		}
		
		// Ounces become fractional pounds: 3 lb 8 oz gives 3 + 8 × 0.0625 = 3.5.
		roastPlan.weightMultiplier = roastPlan.weightLbs + (roastPlan.weightOz * .0625f);
		
		float meatDiff = roastPlan.meatTempF - roastPlan.referenceTempF; 
		float roomDiff = roastPlan.meatTempF - roastPlan.defaultTempF;
		// The factor scales cook time by how far the meat starts from meatTempF. For example, with
		// meatTempF 145, referenceTempF 65 and defaultTempF 45: 100 / 80 = 1.25. If meatTempF
		// equals referenceTempF, the float division gives Infinity or NaN rather than throwing.
		float tempFactor = roomDiff/meatDiff;
		// Matching uses contains() and the first match wins, so the branch order matters. If no
		// name matches, no preset is applied.
		String meatType = roastPlan.meatSpinner.getSelectedItem().toString();
		
		//Apply the preset for the selected meat
		if (meatType.contains("Beef")) {
        	roastPlan.applyTimedPreset();
		} else if (meatType.contains("Chicken")) {
			roastPlan.applySmallRoastPreset();
		} else if (meatType.contains("Ham")) {
			//Searing is not allowed for ham
			roastPlan.applyQuickPreset();
			// Position 0 of the method spinner is the searing option blocked for ham.
			if (roastPlan.methodSpinner.getSelectedItemPosition() == 0) {
				String warning = "Searing is not recommended for Ham or Gammon, use Constant Temperature instead";
				roastPlan.showToast(warning);
				runBuilder = false;
			}
		} else if (meatType.contains("Pork")) {
			roastPlan.applyGameBirdPreset();
		} else if (meatType.contains("Veal")) {
			roastPlan.applyRoastPreset();
		} else if (meatType.contains("Turkey")) {
			roastPlan.applyTurkeyPreset();
		} else if (meatType.contains("Lamb")) {
			roastPlan.applyDoubleRestPreset();
		} else if (meatType.contains("Venison")) {
			roastPlan.applyDonenessPreset();
		} else if (meatType.contains("Farmed Duck")) {
			roastPlan.applyBoneInPreset();
		} else if (meatType.contains("Wild Duck")) {
			roastPlan.applyLargeRoastPreset();
		} else if (meatType.contains("Goose")) {
			roastPlan.applyHighHeatPreset();
		} else if (meatType.contains("Guinea Fowl") || meatType.contains("Pheasant")) {
			roastPlan.applyLowHeatPreset();
		}
    	
		//Apply the temperature factor
    	roastPlan.minutesPerPoundA = roastPlan.multiply(roastPlan.minutesPerPoundA,tempFactor);
    	// Both values must be scaled after the preset sets them.
    	roastPlan.extraRoastMinutes = roastPlan.multiply(roastPlan.extraRoastMinutes,tempFactor);
    	
    	//alter if fan bake is selected
    	if (roastPlan.fanRadio.isChecked()) {
    		// The fan factor is applied after the temperature factor.
    		roastPlan.minutesPerPoundA = roastPlan.minutesPerPoundA * roastPlan.ovenFactor;
    		roastPlan.extraRoastMinutes = roastPlan.extraRoastMinutes * roastPlan.ovenFactor;
    	}
	
		roastPlan.hour = roastPlan.timePicker.getCurrentHour();
		roastPlan.minute = roastPlan.timePicker.getCurrentMinute();	
		
		if (runBuilder) {
			roastPlan.buildCookplan();
		}
	}	
}
