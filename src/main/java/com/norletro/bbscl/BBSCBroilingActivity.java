/*
 * Broiling guide screen: onCreate sets the broil layout and has XMLMultiParser fill its linear
 * layout from the broil XML resource with the "all" option.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * BBSC Broiling Guide 
 * using XML parser to display contents from resources
 *
 */
public class BBSCBroilingActivity extends Activity {
	String logTag = this.getClass().getSimpleName();
	LinearLayout layout;
	XMLMultiParser parser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broil);

		layout = (LinearLayout) findViewById(R.id.xml_broil_linear_layout);
		parser = new XMLMultiParser(this, layout, R.xml.broil, "all");
		parser.parse();

	}
}
