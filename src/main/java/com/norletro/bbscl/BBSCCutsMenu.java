package com.norletro.bbscl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.PreferenceObfuscator;
import com.android.vending.licensing.ServerManagedPolicy;

import java.util.zip.Adler32;

// Class for handling main menu access to the cut screens
public class BBSCCutsMenu extends Activity {

    private ServerManagedPolicy policy;
	private LicenseChecker licenseChecker;
	private LicenseCheckerCallback licenseCallback;
	private static final String LICENSE_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    final void checkLicense() { 
    	licenseChecker.a(licenseCallback); 
    }
	private static final String LICENSE_EXTRA = "ottowa";
	private static final String FUNKY_TOWN_KEY = "funky town";
	// Obfuscator salt; replace with app-specific random bytes
	private static final byte[] SALT = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * This is 24 hours in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long ONE_DAY_MS = 86400000l;
    private static final String PREFS_NAME = "trashcanman_mp3";
    private static final String ZERO_P = "0";
    private static final String ALLOWED_KEY = "big kahuna";
    private static final String TRUE_TEXT = "true";
    private static final String VARIANT_KEY = "dorkus";
    private static final String ONE_TEXT = "1";
	private static final String LAST_RESPONSE_KEY = "lastResponse";
	private static final String TRAGIC_KEY = "tragic_lifetime";
	private static final String GROOVE_KEY = "groove_armada";
	private static final String RINGO_KEY = "ringo dingo";
	private static final String RETRO_KEY = "retro_vinyl";
	private static final String TRIANGLE_KEY = "triangle_effect";
	private static final String ONETIME_BUYER_KEY = "onetime_buyer";
	private static final String COUNT_LIMIT_FOUR = "4";
	private static final String ZERO_RETRY_DEFAULT = "0";
	private static final String ZERO_TIME_DEFAULT = "0";
	private static final String FOUR_DAYS_MS = "345600000";
	private static final String SIX_LIMIT = "6";
	private static final String TWO_DAYS_MS = "172800000";
	private static final String FANDANGO_KEY = "fandango";
	private static final String SIESTA_KEY = "siesta_madre";
	private static final String TEOFL_KEY = "teofl_muffin";
	private static final String SAGATIOUS_KEY = "sagatious_man";
	private static final String EXCESSION_KEY = "excession_control";
	private static final String PHRACKME_KEY = "phrackme";
	private static final String HELLO_DOLLY_KEY = "hello dolly";
	private static final String DELAY_A_MS = "245800000";
	private static final String DELAY_B_MS = "279820000";
	// Launch count above which the utility screen is forced
    private static final int MAX_LAUNCHES = 10;
    private static final String LAUNCH_COUNT_KEY = "farm league";
    private static final String ZERO_DEFAULT = "0";
    // Type passed to the utility screen when access is not allowed
    private int cutType = 1;
    // Stored retro value at or above which access is withdrawn
    public static final String RETRO_LIMIT = "3";

	// Debugging tag
	String logTag;
	/**
	 * This is 0 when nothing is stored, and 0 + ONE_DAY_MS is always in the past, so the first
	 * launch starts a check at once.
	 */
	long lastCheckTime;

	private Handler handler;
	private AESObfuscator obfuscator;
	private PreferenceObfuscator prefObfuscator;
	private String androidId;
	boolean allowed;
	long launchCount;

	/**
	 * These defaults hold until onCreate loads stored values: access allowed, type 1 and no
	 * launches.
	 */
	public BBSCCutsMenu() {
		logTag = this.getClass().getSimpleName();
		lastCheckTime = 0l;
		allowed = true;
        cutType = 1;
        launchCount = 0;
	}
	
	// Stores the launch count in the pref store
	void saveLaunchCount( long launches ) {
        String text = ZERO_DEFAULT;
		try {
			text = Long.toString(launches);
		} catch (NumberFormatException e) {
			Log.d(logTag, "nfe ptc", e);
		}
		prefObfuscator.a(LAUNCH_COUNT_KEY, text);
		prefObfuscator.a();
		Log.d(logTag, "tucss 44-" + text);
	}

    private static void fixChecksum(byte[] alpha) {
        Adler32 f = new Adler32();
        f.update(alpha, 12, alpha.length - 12);
        final int sum = (int)f.getValue();
        alpha[8] = (byte) sum; alpha[9] = (byte) (sum >> 8);
        alpha[10] = (byte) (sum >> 16); alpha[11] = (byte) (sum >> 24);
    }

	/**
	 * Returns 0 when nothing is stored or the stored text isn't a whole number.
	 */
	private long loadLaunchCount() {
        String text = ZERO_DEFAULT;
		long lc = 0;
		text = prefObfuscator.b(LAUNCH_COUNT_KEY, ZERO_P);
		try {
			lc = Long.parseLong(text);
		} catch (NumberFormatException e) {
			Log.d(logTag, "nfe gtc", e);
		}
		return lc;
	}
	
	// Loads the time in milliseconds at which the last check ran
	private void loadLastCheckTime() {
        String text = ZERO_DEFAULT;
		text = prefObfuscator.b(FUNKY_TOWN_KEY, ZERO_P);
		try {
			// An unparseable stored value is logged and leaves lastCheckTime as it was.
			lastCheckTime = Long.parseLong(text);
		} catch (NumberFormatException e) {
			Log.d(logTag, "nfe glct", e);
		}
	}
	
	// Saves the last check time
	final void saveLastCheckTime() {
        String text = "";
		try {
			text = Long.toString(lastCheckTime);
		}  catch (NumberFormatException e) {
			Log.d(logTag, "nfe slct", e);
		}
		prefObfuscator.a( FUNKY_TOWN_KEY, text );
		prefObfuscator.a();
	}	
	
	/**
	 * Boolean.parseBoolean treats any text other than "true", in any case, as false. An
	 * unparseable type is logged and keeps the current cutType.
	 */
	private void loadFlags() {
		allowed = Boolean.parseBoolean(prefObfuscator.b( ALLOWED_KEY, TRUE_TEXT ));
		try {
			cutType = Integer.parseInt(prefObfuscator.b( VARIANT_KEY, ONE_TEXT ));
		} catch (NumberFormatException e) {
			Log.d(logTag, "nfe, gwc", e);
		}
	}
	
	/**
	 * Access is withdrawn when the stored retro value is 3 or more, or the ringo value is 6 or
	 * more. The ringo check runs second, so its cutType of 1 wins when both hold. Stored text that
	 * isn't a whole number throws NumberFormatException, since nothing here catches it.
	 */
	final void updateAccessState() {
        // The allowed flag is stored as it was before the checks below
        String text = Boolean.toString(allowed);
        String mytxt = ZERO_DEFAULT;
		if (Long.parseLong(RETRO_LIMIT) <= Long.parseLong(prefObfuscator.b(RETRO_KEY, mytxt))) {
			allowed = false;
			cutType = 2;
		}
		if (Long.parseLong(prefObfuscator.b(RINGO_KEY, mytxt)) >= Long.parseLong(SIX_LIMIT)) {
			allowed = false;
			cutType = 1;
		}
        String typeText = Integer.toString(cutType);
		prefObfuscator.a( ALLOWED_KEY, text );
		prefObfuscator.a( VARIANT_KEY, typeText );
		prefObfuscator.a();
	}

	/**
	 * This is the click handler for the menu buttons. The button text is matched, ignoring case,
	 * against the three cut headers. While access is withdrawn, the utility screen opens with
	 * cutType before any header is compared.
	 */
	public void myClickHandler( View v )
	{
		Button button = (Button)v;
		String linkText = button.getText().toString();
		Log.i(logTag, "button text = " + linkText);
		if( ! allowed ) {
			Intent mIntent = new Intent(this, BBSCUtil.class);
			mIntent.putExtra("type", cutType);
			startActivity(mIntent);
			this.onDestroy();
		}
		else if( linkText.equalsIgnoreCase(getResources().getString(R.string.cutsBeefHeader)) && allowed)
		{
			Intent mIntent = new Intent(this, BBSCBeefCuts.class);
			startActivity(mIntent);
		}
		else if( linkText.equalsIgnoreCase(getResources().getString(R.string.cutsLambHeader)) && allowed)
		{
			Intent mIntent = new Intent(this, BBSCLambCuts.class);
			startActivity(mIntent);
		}
		else if( linkText.equalsIgnoreCase(getResources().getString(R.string.cutsPorkHeader)) && allowed)
		{
			Intent mIntent = new Intent(this, BBSCPorkCuts.class);
			startActivity(mIntent);
		}
		else {
			// Launch utility activity if the stored flag says not allowed
			boolean storedAllowed = Boolean.parseBoolean(prefObfuscator.b( ALLOWED_KEY, TRUE_TEXT ));
			// This branch is reached only for text matching no header, and here the stored flag
			// decides rather than the field.
			if( ! storedAllowed ) {
				Intent mIntent = new Intent(this, BBSCUtil.class);
				mIntent.putExtra("type", cutType);
				startActivity(mIntent);
				this.onDestroy();
			}
		}
	}

	
	// Builds screen for cuts menu, registers listeners
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.cuts_menu);
		
		handler = new Handler();

        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

	    // The same salt, package name and ANDROID_ID are used in BBSCCookplanActivity with the
	    // same preference file.
	    obfuscator = new AESObfuscator(SALT, getPackageName(), androidId);
		
	    // manage our shared preferences
    	SharedPreferences prefs = this.getSharedPreferences( PREFS_NAME, Context.MODE_PRIVATE ); 
    	prefObfuscator = new PreferenceObfuscator( prefs, obfuscator );
    	// retry information
    	loadLastCheckTime();
    	licenseCallback = new LicenseResultHandler( this );
    	launchCount = loadLaunchCount();
	    loadFlags();

	    policy = new ServerManagedPolicy(this, obfuscator);

	    // Construct the LicenseChecker with a Policy.
	    licenseChecker = new LicenseChecker(
	        policy, this,
	        LICENSE_PUBLIC_KEY,
	        LICENSE_EXTRA
	    );

	    // increment the launch count on debuggable builds
	    final boolean debuggable = ( 0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
	    if( debuggable ) {
	    	++launchCount;
	    	saveLaunchCount(launchCount);
	    }

	    // Set the table header row heading
	    TextView mTV = (TextView)this.findViewById(R.id.cutsHeader);
	    mTV.setText(R.string.cuts_header);
	
	    // The list order fixes the rows: beef, lamb, pork.
	    ListView lv = (ListView) findViewById(R.id.listcuts);

	    String[] ourCuts = new String[] {
	    	getResources().getString(R.string.cutsBeefHeader),
	    		getResources().getString(R.string.cutsLambHeader),
	    		getResources().getString(R.string.cutsPorkHeader)	    	
	    };
        
		// First param is the current Context
		// Second param is the resource ID for a list item layout
		// Third param is the list data to use to populate the view
		ArrayAdapter<String> aa = new ArrayAdapter<String>( this,
		          R.layout.list_item, 
		          ourCuts );
        
		// Call setAdapter
		lv.setAdapter(aa);
		
		// If launch count is higher than our maximum, show the utility screen with type 3
		if (launchCount > MAX_LAUNCHES) {
			Intent mIntent = new Intent(this, BBSCUtil.class);
			mIntent.putExtra("type", 3);
			startActivity(mIntent);
			this.finish();
		}
		
		// If more than 24 hours since last status check, or a stored limit is reached,
		// start the status checking process
		if( ( lastCheckTime + ONE_DAY_MS < System.currentTimeMillis() ) 
			|| Long.parseLong(RETRO_LIMIT) <= Long.parseLong(prefObfuscator.b(RETRO_KEY, ZERO_P)) 
			|| Long.parseLong(prefObfuscator.b(RINGO_KEY, ZERO_P)) >= Long.parseLong(SIX_LIMIT) ) {
	    	// The Handler was created on the main thread, so CutsMenuUpdater runs there after
	    	// onCreate returns.
	    	handler.post( new CutsMenuUpdater( this ) );
	    }	
	    
	}
		
	// Dialog 0 tells of a refused license check, with the not-licensed text of the utility screen
	@Override
	protected Dialog onCreateDialog( int id ) {
		if( id != 0 ) {
			return super.onCreateDialog( id );
		}
		return new AlertDialog.Builder( this )
			.setTitle( BBSCUtil.NOT_LICENSED_TITLE )
			.setMessage( BBSCUtil.NOT_LICENSED_MESSAGE )
			.setPositiveButton( android.R.string.ok, null )
			.create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		licenseChecker.a();
		this.finish();
	}
	
}
