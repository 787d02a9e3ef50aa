/*
 * Measurement menu: shows the weight and temperature labels in a list, and when a button is
 * clicked it opens the activity whose label matches the button text.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class BBSCMeasMenu extends Activity {

	String tag = getClass().getSimpleName();

	/**
	 * Routes by the clicked button's visible text, compared case-insensitively with the same
	 * string resources used to build the list; text that matches neither label starts nothing.
	 */
	public void myClickHandler(View v) {

		Button b = (Button) v;
		String label = b.getText().toString();

		if (label.equalsIgnoreCase(getResources().getString(
				R.string.mweight))) {
			// launch activity
			Intent i = new Intent(this, BBSCWeightActivity.class);
			startActivity(i);
		} else if (label.equalsIgnoreCase(getResources().getString(
				R.string.mtemp))) {
			// launch activity
			Intent i = new Intent(this, BBSCTempActivity.class);
			startActivity(i);
		} 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bbscl_measmenu);

		ListView lv = (ListView) findViewById(R.id.measmenulist);
		String[] mlist = new String[] { 
				getResources().getString(R.string.mweight), 
				getResources().getString(R.string.mtemp) };
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.simplerow,
				mlist));
	}
}
