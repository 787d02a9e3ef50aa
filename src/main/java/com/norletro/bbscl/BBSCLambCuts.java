/*
 * Lamb-cuts screen: inflates bbscl_lambcuts, finds its lamblayout container, and passes that
 * container with the R.xml.lamb resource and the "all" selector to an XMLMultiParser, then calls
 * parse once from onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

public class BBSCLambCuts extends Activity {

	String tag = getClass().getSimpleName();
	LinearLayout layout;
	XMLMultiParser parser;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i(tag, "Oncreate about to set layout");
		setContentView(R.layout.bbscl_lambcuts);

		layout = (LinearLayout) findViewById(R.id.lamblayout);

		parser = new XMLMultiParser(this, layout, R.xml.lamb, "all");
		parser.parse();
	}

}
