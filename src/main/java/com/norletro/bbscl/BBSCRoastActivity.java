/*
 * Roast screen: inflates bbscl_roast, fetches its roastlayout container and gives it, the
 * R.xml.roast resource and the "all" selector to an XMLMultiParser, whose parse is called once in
 * onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BBSCRoastActivity extends Activity {
	String tag = "QKREquivActivity";
	LinearLayout layout;
	XMLMultiParser parser;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbscl_roast);

		layout = (LinearLayout) findViewById(R.id.roastlayout);

		parser = new XMLMultiParser(this, layout, R.xml.roast, "all");
		parser.parse();
	}

}
