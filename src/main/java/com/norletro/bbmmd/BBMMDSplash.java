/*
 * Splash screen that plays an animation on the title text. Through SplashAnimationListener and
 * SplashLaunchTask, it opens the main menu one second after the animation ends and then finishes
 * itself.
 */
package com.norletro.bbmmd;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.norletro.bbscl.R;

public class BBMMDSplash extends BBMMDActivity {

	Handler handler;

	private void startSplashAnimation() {
		TextView titleText = (TextView) findViewById(R.id.splash_title_text);

		// animation
		Animation logoAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_splash_logo);
		titleText.startAnimation(logoAnimation);
		// The listener reads the handler field when the animation ends, and onCreate sets that
		// field right after this method returns.
		logoAnimation.setAnimationListener(new SplashAnimationListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_screen);

		startSplashAnimation();

		// Package-visible so SplashAnimationListener can post the launch task on it.
		handler = new Handler();
	}	
}
