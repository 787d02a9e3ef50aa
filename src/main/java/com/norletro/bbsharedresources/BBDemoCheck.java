package com.norletro.bbsharedresources;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class BBDemoCheck {
	
	String logTag = "BBDemoCheck";
	Context context;
	String demoKey;
	Long trialMillis = (long) 0;
	int maxUseCount = 0;
	Long initTime = (long) 0;
	Boolean initialized = false;
	int useCount = 0;
	Long lastUseTime = (long) 0;
	String packageName;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	Long defaultInitTime = (long) 0;
	Boolean defaultInitFlag = false;
	int defaultUseCount = 0;
	Long defaultLastUseTime = (long) 0;
	
	// Keys within the package-named preferences file
	private final String initTimeKey = "INITTIME";
	private final String initFlagKey = "INITBOOL";
	private final String useCountKey = "USECT";
	private final String lastUseTimeKey = "LASTUSETIME";	
	
	File file;
	private Boolean unusedFlagOne;
	private Boolean unusedFlagTwo;
	
	public BBDemoCheck(Context c, String appKey, Long trialMils, int maxCt) {
		context = c;
		demoKey = appKey;
		trialMillis = trialMils;
		maxUseCount = maxCt;
		
		// The SharedPreferences file is named after the package, in private mode
		packageName = context.getApplicationInfo().packageName;
		prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		// Initialize from prefs
		initTime = prefs.getLong(initTimeKey, defaultInitTime);
		initialized = prefs.getBoolean(initFlagKey, defaultInitFlag);
		useCount = prefs.getInt(useCountKey, defaultUseCount);
		lastUseTime = prefs.getLong(lastUseTimeKey, defaultLastUseTime);

		// If we have a zero initTime or haven't initialized, then we are at first use
		if (initTime == 0 || initialized == false) {
			initialized = true;
			initTime = System.currentTimeMillis();
			save();
		}
	}
	
	public boolean isExpired() {
		Long timeUsed = System.currentTimeMillis() - initTime;
		
		// Expired only when both limits are passed, each strictly: with a 7-day trial and
		// maxUseCount 5, that means after 7 days and six counted uses.
		if (timeUsed > trialMillis && useCount > maxUseCount) {
			// Trial expired
			return true;
		} else if (timeUsed > trialMillis && useCount <= maxUseCount) {
			// Demo interval expired but use count says good
			return false;
		} else {
			// Demo not expired
			return false;
		}
	}
	
	public void recordUse() {
		// Record use only if more than a day from last use
		Long usageTest = (long) 86400000; // One day of milliseconds
		// At most one use counts per 24 hours; the first call always counts when no last use time
		// is stored, since it defaults to 0.
		if (usageTest < System.currentTimeMillis() - lastUseTime) {
			// Update time of this use
			lastUseTime = System.currentTimeMillis();
			// Increment use count
			useCount++;
			
			save();//Store these values in SharedPreferences
		}
	}
	
	public void save() {
		editor.putLong(initTimeKey, initTime);
		editor.putBoolean(initFlagKey, initialized);
		editor.putInt(useCountKey, useCount);
		editor.putLong(lastUseTimeKey, lastUseTime);
		// commit writes synchronously, so all four values persist before save returns.
		editor.commit();
	}
}
