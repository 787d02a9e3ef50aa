/*
 * Shows the tender cuts screen by having an XMLMultiParser fill the tender container from its XML
 * resource.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BBSCTenderActivity extends Activity
{
	String tag = getClass().getSimpleName();

	LinearLayout container;
	
	XMLMultiParser parser;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.tender_table_cuts );
		container = (LinearLayout) findViewById( R.id.tender );
		// "all" makes createTable stretch every column of each title table.
		parser = new XMLMultiParser( this, container, R.xml.tender_xml_data, "all" );
		parser.parse();
	}
}
