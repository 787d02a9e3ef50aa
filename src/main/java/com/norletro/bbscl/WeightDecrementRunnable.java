/*
 * Performs one tick of a held-button weight decrease, keeping its counter on the shared
 * SeekBarWeight and reposting itself on plan.handler every repeatDelayMillis while decrementing is
 * true.
 */
package com.norletro.bbscl;

/**
 * Repeats the weight decrease while the decrease button is held down.
 * 
 */
class WeightDecrementRunnable implements Runnable {
	
	final BBSCRoastPlan.SeekBarWeight seekBarWeight;
	
	WeightDecrementRunnable(BBSCRoastPlan.SeekBarWeight inSeekBarWeight) {
		seekBarWeight = inSeekBarWeight;
	}
	
	public void run() {
    	// A zero counter decreases the weight at once; later ticks wait until the counter exceeds
    	// repeatStartCount. With repeatStartCount 3, the runs seeing 1 to 3 only repost, and the
    	// one seeing 4 decreases again.
    	if (seekBarWeight.decrementRepeat == 0) {
    		seekBarWeight.plan.weightController.decreaseWeight();
    		seekBarWeight.plan.handler.postDelayed(this, seekBarWeight.plan.repeatDelayMillis);
    	} else if (seekBarWeight.decrementing && seekBarWeight.decrementRepeat > seekBarWeight.plan.repeatStartCount) {
    		seekBarWeight.plan.weightController.decreaseWeight();
    		seekBarWeight.plan.handler.postDelayed(this, seekBarWeight.plan.repeatDelayMillis);
    	} else if (seekBarWeight.decrementing) {
    		seekBarWeight.plan.handler.postDelayed(this, seekBarWeight.plan.repeatDelayMillis);
    	} else if (!seekBarWeight.decrementing) {
    		seekBarWeight.decrementRepeat = 0;
    	}
    	seekBarWeight.decrementRepeat++;
	}
	
}
