package com.norletro.bbscl;

import android.util.Log;
import android.view.View;

/**
 * Listener for conversion button in the Weight Utility screen. Activated on button 
 * press. Actually converts between weight units.
 * 
 */
class WeightConvertClickListener implements View.OnClickListener {
	
	final BBSCWeightActivity weightActivity;
	
	/** Store a reference to the parent activity on creation. */
	WeightConvertClickListener(BBSCWeightActivity inWeightActivity) {
		weightActivity = inWeightActivity;
	}

	public void onClick(View view) {
		String unitStr = weightActivity.unitSpinner.getSelectedItem().toString();
		String amtTxt = weightActivity.inputField.getText().toString();
		float amount = 0;
		
		try {
			// Decimals parse. Blank or invalid text converts nothing and clears the output.
			amount = Float.valueOf(amtTxt.trim());
		} catch (NumberFormatException nfe) {
		    Log.d(weightActivity.tag, "numberformatexception" + nfe.getMessage());
		    weightActivity.outputView.setText("");
		    return;
		}
		Log.i(weightActivity.tag, "amttxt int = " + Float.toString(amount));
		if (unitStr.equals("oz")) {
			// For example, 16 oz gives 16 × 28.349 = 453.584 g.
			float output = amount * 28.349f;
			try {
               weightActivity.outputView.setText(weightActivity.formatWeight(output) + "g");
           } catch (Exception e) {
               Log.e(weightActivity.tag, "exception ", e);
           }
		} else if (unitStr.equals("lbs")) {
			// For example, 2 lbs gives 2 × 0.45359 = 0.90718 kg.
			weightActivity.outputView.setText(weightActivity.formatWeight(amount * 0.45359f) + "kg");
		} else if (unitStr.equals("g")) {
			// For example, 100 g gives 100 × 0.035 = 3.5 oz.
			weightActivity.outputView.setText(weightActivity.formatWeight(amount * 0.035f) + "oz");
		} else if (unitStr.equals("kg")) {
			// For example, 1 kg gives 2.2046 lbs. Units other than these four produce no output.
			weightActivity.outputView.setText(weightActivity.formatWeight(amount * 2.2046f) + "lbs");
		}
	}
}
