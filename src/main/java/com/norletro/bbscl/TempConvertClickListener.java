package com.norletro.bbscl;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * Listener for convert button in the temperature utility screen. Activated on
 * button press. Performs the actual temperature conversions.
 * 
 */
class TempConvertClickListener implements View.OnClickListener {

	final BBSCTempActivity tempActivity;

	/** Store a reference to the parent activity on creation. */
	TempConvertClickListener(BBSCTempActivity inTempActivity) {
		tempActivity = inTempActivity;
	}

	/**
	 * Only "°F" and "°C" produce output; any other unit text does nothing.
	 */
	public void onClick(View view) {
		String unitStr = tempActivity.unitSpinner.getSelectedItem().toString();
		String amtTxt = tempActivity.inputField.getText().toString();
		float amount = 0;
		
		try {
			// Decimals such as "98.6" parse. Blank text converts nothing and clears the output.
			amount = Float.parseFloat(amtTxt.trim());
		} catch (NumberFormatException nfe) {
		    Log.d(tempActivity.tag, "numberformatexception" + nfe.getMessage());
		    tempActivity.outputView.setText("");
		    return;
		}
		
		if (unitStr.equals("\u00b0F")) {
			//Reject values below the Fahrenheit minimum
			if (amount < tempActivity.absoluteZeroF) {
				String tooLowMessage = tempActivity.getResources().getString(R.string.number_to_low);
				Toast.makeText(tempActivity.context, tooLowMessage, Toast.LENGTH_LONG).show();
			} else {
				// For example, 212°F gives ((212 − 32) / 9) × 5 = 100°C. The float operands keep
				// fractions.
				tempActivity.outputView.setText(tempActivity.formatTemp(((amount - 32) / 9) * 5) + "\u00b0C");
			}
		} else if (unitStr.equals("\u00b0C")) {
			//Reject values below the Celsius minimum
			if (amount < tempActivity.absoluteZeroC) {
				String tooLowMessage = tempActivity.getResources().getString(R.string.number_to_low);
				Toast.makeText(tempActivity.context, tooLowMessage, Toast.LENGTH_LONG).show();
			} else {
				// For example, 100°C gives (100 × 9) / 5 + 32 = 212°F.
				tempActivity.outputView.setText(tempActivity.formatTemp(((amount * 9) / 5) + 32) + "\u00b0F");
			}
		}
	}
}
