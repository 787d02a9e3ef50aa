/*
 * Runnable that opens BBMMDMenuActivity from the splash and then finishes the splash, so Back from
 * the menu does not return to it.
 */
package com.norletro.bbmmd;

import android.content.Intent;

class SplashLaunchTask implements Runnable {

	final SplashAnimationListener listener;

	SplashLaunchTask(SplashAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		
		listener.splash.startActivity(new Intent(
				listener.splash, BBMMDMenuActivity.class));

		listener.splash.finish();
	}
}
