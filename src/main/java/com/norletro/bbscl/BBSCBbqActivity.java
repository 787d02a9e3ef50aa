package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * BBSC Barbecue, Grilling and Smoking Temperature guide
 * using XML parser to display contents from resources
 *
 */
public class BBSCBbqActivity extends Activity {

	String logTag = this.getClass().getSimpleName();
	LinearLayout layout;
	XMLMultiParser parser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbq);

		layout = (LinearLayout) findViewById(R.id.xml_bbq_linear_layout);
		// Renders R.xml.bbq into the layout. This must follow setContentView so the layout can be
		// found.
		parser = new XMLMultiParser(this, layout, R.xml.bbq, "all");
		parser.parse();

	}
}
