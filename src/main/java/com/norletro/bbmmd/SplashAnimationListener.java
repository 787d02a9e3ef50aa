/*
 * Waits for the splash animation to end, then posts a SplashLaunchTask on the splash's handler
 * with a one-second delay. Start and repeat events are ignored.
 */
package com.norletro.bbmmd;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

	final BBMMDSplash splash;

	SplashAnimationListener(BBMMDSplash splash) { 
		this.splash = splash;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {

		SplashLaunchTask launchTask = new SplashLaunchTask(this);

		// The delay is 1000 milliseconds, and the task runs on the thread whose looper the handler
		// was created with.
		splash.handler.postDelayed(launchTask, 1000L);		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
