/*
 * Drives the weight increase button as a press-and-hold control: a touch down starts the repeating
 * increase on the shared weight controller, and lifting or cancelling stops it and clears the
 * pressed state.
 */
package com.norletro.bbscl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for touches of the weight controller increase button.
 * 
 */
class TimerUpTouchListener implements View.OnTouchListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	TimerUpTouchListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean handledHere = false;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			roastPlan.weightController.startIncrementRepeat();
			handledHere = true;
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			roastPlan.weightController.stopIncrementRepeat();
			roastPlan.weightUpButton.setPressed(false); 
			handledHere = true;
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			// A cancelled gesture gets no up event, so the repeat has to be stopped here as well.
			roastPlan.weightController.stopIncrementRepeat();
			roastPlan.weightUpButton.setPressed(false); 
			handledHere = true;
		}
		return handledHere;
	}
}
