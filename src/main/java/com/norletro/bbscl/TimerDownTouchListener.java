/*
 * Drives the weight decrease button as a press-and-hold control: a touch down starts the repeating
 * decrease on the shared weight controller, and lifting or cancelling stops it and clears the
 * button's pressed state.
 */
package com.norletro.bbscl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener for touches of the weight controller decrease button.
 * 
 */
class TimerDownTouchListener implements View.OnTouchListener {
	
	final BBSCRoastPlan roastPlan;
	
	/** Store a reference to the parent activity on creation. */
	TimerDownTouchListener(BBSCRoastPlan inRoastPlan) {
		roastPlan = inRoastPlan;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean handledHere = false;
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			roastPlan.weightController.startDecrementRepeat();
			handledHere = true;
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			roastPlan.weightController.stopDecrementRepeat();
			roastPlan.weightDownButton.setPressed(false); 
			handledHere = true;
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			roastPlan.weightController.stopDecrementRepeat();
			roastPlan.weightDownButton.setPressed(false); 
			handledHere = true;
		}
		// Only down, up and cancel are consumed; any other action, such as a move, returns false.
		return handledHere;
	}
}
