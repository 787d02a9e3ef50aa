/*
 * Pan-frying screen: inflates bbscl_panfry, looks up its lportpanfrylayout container and passes
 * it, with the R.xml.fryportab resource and the "all" selector, to an XMLMultiParser, calling
 * parse once from onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BBSCPanfryActivity extends Activity {
	String tag = getClass().getSimpleName();
	LinearLayout layout;
	XMLMultiParser parser;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bbscl_panfry);

		layout = (LinearLayout) findViewById(R.id.lportpanfrylayout);

		parser = new XMLMultiParser(this, layout, R.xml.fryportab, "all");
		parser.parse();
	}
}
