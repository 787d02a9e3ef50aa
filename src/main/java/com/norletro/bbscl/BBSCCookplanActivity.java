package com.norletro.bbscl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.PreferenceObfuscator;
import com.android.vending.licensing.ServerManagedPolicy;

// This class shows a cooking plan whose text sections are passed in through the launching intent.
public class BBSCCookplanActivity extends Activity {
	// Debugging tag
	String logTag = this.getClass().getSimpleName();

	// Label view fields
	TextView introView;
	TextView phView;
	TextView intoOvenView;
	TextView outOfOvenView;
	TextView carveNowView;
	TextView serveView;

	/**
	 * The preference file and count key match those in BBSCCutsMenu, so both screens read the same
	 * stored launch count.
	 */
	private static final String PREFS_NAME = "trashcanman_mp3"; 
	private static final String COUNT_KEY = "farm league";
	private static final int MAX_COUNT = 10;

    // Obfuscator salt; replace with app-specific random bytes
    private static final byte[] SALT = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    private AESObfuscator obfuscator;
    private PreferenceObfuscator prefObfuscator;
	private String androidId;
    private ServerManagedPolicy policy;
	
	// Builds screen for displaying the cooking plan
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.cookplan);
		
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

	    // The salt, package name and ANDROID_ID used here are the same inputs BBSCCutsMenu uses
	    // with the same preference file.
	    obfuscator = new AESObfuscator(SALT, getPackageName(), androidId);
		
	    // manage our shared preferences
    	SharedPreferences prefs = this.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ); 
    	prefObfuscator = new PreferenceObfuscator( prefs, obfuscator );
    	policy = new ServerManagedPolicy(this, obfuscator);
	    
	    // Retrieve the label fields and set text
	    introView = (TextView) this.findViewById(R.id.cookplan_intro);
	    phView = (TextView) this.findViewById(R.id.cookplan_ph);
	    intoOvenView = (TextView) this.findViewById(R.id.cookplan_into_oven);
	    outOfOvenView = (TextView) this.findViewById(R.id.cookplan_out_of_oven);
	    carveNowView = (TextView) this.findViewById(R.id.cookplan_carve_now);
	    serveView = (TextView) this.findViewById(R.id.cookplan_serve);
	    
	    // Read the stored launch count
        long launchCount = 0;
        String countStore = prefObfuscator.b(COUNT_KEY, "0");
        try {
        	// If the stored text isn't a whole number, the error is logged, the count stays 0 and
        	// the plan is shown.
        	launchCount = Long.parseLong(countStore);
        } catch (NumberFormatException e) {
        	Log.d(logTag, "nfe gtc", e);
        }
	    
        // If launch count is higher than our maximum, show the utility screen with type 3
		if (launchCount > MAX_COUNT) {
			Intent mIntent = new Intent(this, BBSCUtil.class);
			mIntent.putExtra("type", 3);
			startActivity(mIntent);
			finish();
		}
	    
	    Intent intent = getIntent();
        // Each of the six sections below is read from the "vals" bundle by its key and rendered as
        // HTML.
        Bundle extras = intent.getBundleExtra("vals");

	    // Fetch and set label text
	    introView.setText(Html.fromHtml(extras.getString("intro")));
	    phView.setText(Html.fromHtml(extras.getString("ph")));
	    intoOvenView.setText(Html.fromHtml(extras.getString("intoOven")));
	    outOfOvenView.setText(Html.fromHtml(extras.getString("outOfOven")));
	    carveNowView.setText(Html.fromHtml(extras.getString("carveNow")));
	    serveView.setText(Html.fromHtml(extras.getString("serve")));

	}
}
