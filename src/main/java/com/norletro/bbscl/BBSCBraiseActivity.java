/*
 * Braising guide screen: onCreate sets the braise layout and has XMLMultiParser fill its linear
 * layout from the braise XML resource with the "all" option.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * BBSC Braising Guide 
 * using XML parser to display contents from resources
 *
 */
public class BBSCBraiseActivity extends Activity {
	LinearLayout layout;
	XMLMultiParser parser;
	String logTag = "QKREquivActivity";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.braise);

		layout = (LinearLayout) findViewById(R.id.xml_braise_linear_layout);
		parser = new XMLMultiParser(this, layout, R.xml.braise, "all");
		parser.parse();

	}
}
