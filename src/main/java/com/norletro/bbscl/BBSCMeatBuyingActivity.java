/*
 * Meat-buying guide screen: inflates bbscl_meatbuyingactivity, takes its meatbuyinglayout
 * container and gives it, with the R.xml.meat resource and the "all" selector, to an
 * XMLMultiParser, whose parse runs once in onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BBSCMeatBuyingActivity extends Activity {
	String tag = getClass().getSimpleName();
	LinearLayout layout;
	XMLMultiParser parser;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bbscl_meatbuyingactivity);

		layout = (LinearLayout) findViewById(R.id.meatbuyinglayout);

		parser = new XMLMultiParser(this, layout, R.xml.meat, "all");
		parser.parse();
	}

}
