/*
 * Shows the app's main menu. onCreate builds a demo checker and stores whether the demo has
 * expired in the demoExpired flag. It then fills a ListView with nine labels from string
 * resources, rendered by ColAdapter as buttons, and loads a banner ad. myClickHandler receives a
 * tapped button and compares its text with the same resource strings to choose what to open. The
 * roast-planning entry is gated by demoExpired and opens either BBSCBuy or the planner. The two
 * "more apps" entries open a market URI read from resources.
 */
package com.norletro.bbmmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.norletro.bbscl.BBSCBuy;
import com.norletro.bbscl.BBSCCookTechMenu;
import com.norletro.bbscl.BBSCCutsMenu;
import com.norletro.bbscl.BBSCMeasMenu;
import com.norletro.bbscl.BBSCMeatMenu;
import com.norletro.bbscl.BBSCMeatBuyingActivity;
import com.norletro.bbscl.BBSCRoastPlan;
import com.norletro.bbscl.BBSCSauceActivity;
import com.norletro.bbscl.R;
import com.norletro.bbsharedresources.BBDemoCheck;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;

public class BBMMDMenuActivity extends BBMMDActivity {
	
	String logTag = this.getClass().getSimpleName();
	SharedPreferences prefs;
	BBDemoCheck demoCheck;
	BroadcastReceiver receiver;
	// Market URL opened by the "more apps" entries
	private String marketUrl = "market://details?id=com.example.apps";
                    
    private AdView adView;

	// Media available and writable variables
	boolean mediaAvailable = false;
	boolean storageWritable = false;
	File storageDirectory;
	File storageFile;

	// make sure storage is available and writable
	void updateStorageState() {
		// A mounted state means readable and writable, and a read-only mount means media without
		// write. Any other state clears both flags.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) { 
			storageWritable = true;
			mediaAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) { 
			mediaAvailable = true;
			storageWritable = false;
			Log.i(logTag, "Media avail but not writable");
		} else {
			storageWritable = false;
			mediaAvailable = false;
			Log.i(logTag, "No Storage Media");
		}
	}

	/**
	 * Dispatch uses the visible text, compared case-insensitively with each resource string, so
	 * the view must be a Button. Text that matches no resource does nothing. Giving two entries
	 * the same text would make only the first matching branch run.
	 */
	public void myClickHandler(View view) {
		String viewText = ((Button) view).getText().toString();

		if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.buying_beef))) {
			startActivity(new Intent(this, BBSCMeatBuyingActivity.class));
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.cut_guides))) {
			startActivity(new Intent(this, BBSCCutsMenu.class));
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.meat_guide))) {
			startActivity(new Intent(this, BBSCMeatMenu.class));
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.marinades_rubs))) {
			// Marinades records a demo use but, unlike roast planning, opens whether or not the
			// demo has expired.
			demoCheck.recordUse();
			startActivity(new Intent(this, BBSCSauceActivity.class));
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.cooking_techniques))) {
			startActivity(new Intent(this, BBSCCookTechMenu.class));
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.roast_planning))) {
			// demoExpired holds the value read from demoCheck in onCreate, not a fresh check at
			// tap time.
			if (demoExpired) {
				// if demo is expired, launch upgrade intent
				startActivity(new Intent(this, BBSCBuy.class));
			} else {
				// if not expired, record demo use and run the activity
				demoCheck.recordUse();
				startActivity(new Intent(this, BBSCRoastPlan.class));
			}
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.measurement_conversions))) {
			startActivity(new Intent(this, BBSCMeasMenu.class));
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.more_barbecue_apps))) {
			// The resource value replaces the marketUrl field, so the field's initial value lasts
			// only until one of the two market entries is tapped.
			marketUrl = this.getResources().getString(R.string.bb_pub_string);
			// startActivity throws when no installed app handles the market URI. Catching the
			// exception here logs it and keeps the menu open instead of crashing.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(marketUrl)));
			} catch (Exception e) {
				Log.e(logTag, "Exception caused by market intent 1");
			}
		}
		else if (viewText.equalsIgnoreCase(this.getResources().getString(R.string.more_bbq_apps))) {
			// Same pattern as the first market entry, using a different URL resource and log
			// message.
			marketUrl = this.getResources().getString(R.string.bbq_pub_string);
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(marketUrl)));
			} catch (Exception e) {
				Log.e(logTag, "Exception caused by market intent 2");
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        
    	// Check use for demo versions
    	try {
    		demoCheck = new BBDemoCheck(this, demoSettings, this.demoStore, 10);
    	} catch (Exception ex) {
    		Log.e(logTag, "Demo check exception", ex);
    	}
    	demoExpired = demoCheck.isExpired();

        // Construct the list view
        ListView mainMenuList = (ListView)findViewById(R.id.main_menu_listview);
    	// This array sets the display order. myClickHandler matches by text, so entries can be
    	// reordered here without changing the handler.
    	String[] literalList = {
        		getResources().getString(R.string.buying_beef),
        		getResources().getString(R.string.cut_guides),
        		getResources().getString(R.string.meat_guide),
    			getResources().getString(R.string.marinades_rubs),
    			getResources().getString(R.string.cooking_techniques),
    			getResources().getString(R.string.roast_planning), 
    			getResources().getString(R.string.measurement_conversions),
        		getResources().getString(R.string.more_barbecue_apps), 
        		getResources().getString(R.string.more_bbq_apps)};
 		// The activity is passed both as the adapter's owner, which is used for the inflater
 		// service and colours, and as its Context.
 		mainMenuList.setAdapter(new ColAdapter(BBMMDMenuActivity.this, this, R.layout.list_row, literalList));
 		
 		// Load the ad
        adView = (AdView)findViewById(R.id.adView);
        // A default request with no targeting set.
        AdRequest request = new AdRequest();
        adView.loadAd(request);

    }
    
    /**
     * Keeps its own reference to the label array and inflates list_row itself so it can colour
     * some labels. It relies on list_row containing a Button with id main_menu_list_row.
     */
    public static class ColAdapter extends ArrayAdapter<String> {

    	final BBMMDMenuActivity menuActivity;
    	private String[] items;

    	public ColAdapter(BBMMDMenuActivity mActivity, Context c, int rowLayoutResourceId, String[] arrayName) {
    		super(c, rowLayoutResourceId, arrayName);
    		menuActivity = mActivity;
    		items = arrayName;
    	}

    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		View v = convertView;

    		// A recycled row is reused as it is, and a new row is inflated only when the list
    		// passes none.
    		if (v == null) {
    			LayoutInflater vi = (LayoutInflater)menuActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			v = vi.inflate(R.layout.list_row, null);
    		}
    		// position indexes the same array given to the superclass, so it stays within the
    		// count the list asks for.
    		String s = items[position];
    		if (s != null) {
    			Button mainMenuRow = (Button) v.findViewById(R.id.main_menu_list_row);
    			mainMenuRow.setText(s);
    			// A label containing "Pro" but not "Go Pro" is drawn in LightRed, while a label
    			// containing "Go Pro" keeps the layout's colour.
    			if (!s.contains("Go Pro") && s.contains("Pro"))
    				mainMenuRow.setTextColor(menuActivity.getResources().getColor(R.color.LightRed));
    		}
    		return v;
    	}
    }

}
