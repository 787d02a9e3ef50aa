package com.norletro.bbmmd;

import android.app.Activity;

/**
 * Base of the splash and the main menu: the trial settings that the menu hands to BBDemoCheck.
 */
public class BBMMDActivity extends Activity {

	// Key that names this app's trial to BBDemoCheck
	String demoSettings = "bbmmd_demo";
	// Trial length in milliseconds: seven days
	Long demoStore = 7L * 24 * 60 * 60 * 1000;
	// Set by the menu from BBDemoCheck.isExpired()
	boolean demoExpired = false;
}
