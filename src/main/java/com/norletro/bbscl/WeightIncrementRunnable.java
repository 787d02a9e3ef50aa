/*
 * Performs one tick of a held-button weight increase, keeping its counter on the shared
 * SeekBarWeight and reposting itself on plan.handler every repeatDelayMillis while incrementing is
 * true.
 */
package com.norletro.bbscl;

/**
 * Repeats the weight increase while the increase button is held down.
 * 
 */
class WeightIncrementRunnable implements Runnable {
	
	final BBSCRoastPlan.SeekBarWeight seekBarWeight;
	
	WeightIncrementRunnable(BBSCRoastPlan.SeekBarWeight inSeekBarWeight) {
		seekBarWeight = inSeekBarWeight;
	}
	
	public void run() {
    	// A zero counter increases the weight at once; later ticks wait until the counter exceeds
    	// repeatStartCount. With repeatStartCount 3, the runs seeing 1 to 3 only repost, and the
    	// one seeing 4 increases again.
    	if (seekBarWeight.incrementRepeat == 0) {
    		seekBarWeight.plan.weightController.increaseWeight();
    		seekBarWeight.plan.handler.postDelayed(this, seekBarWeight.plan.repeatDelayMillis);
    	} else if (seekBarWeight.incrementing && seekBarWeight.incrementRepeat > seekBarWeight.plan.repeatStartCount) {
    		seekBarWeight.plan.weightController.increaseWeight();
    		seekBarWeight.plan.handler.postDelayed(this, seekBarWeight.plan.repeatDelayMillis);	
    	} else if (seekBarWeight.incrementing) {
    		seekBarWeight.plan.handler.postDelayed(this, seekBarWeight.plan.repeatDelayMillis);
    	} else if (!seekBarWeight.incrementing) {
    		seekBarWeight.incrementRepeat = 0;
    	}
    	seekBarWeight.incrementRepeat++;
	}
}
