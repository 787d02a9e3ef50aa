/*
 * Shows the gravy techniques screen: onCreate inflates its layout, finds the gravyChart container
 * and hands it with the schemes XML resource to an XMLMultiParser, then calls parse.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

// Class builds screen for viewing gravy techniques
public class BBSCGravyTech extends Activity {

	// Debugging tag
	String logTag = this.getClass().getSimpleName();
	
	LinearLayout container;
	XMLMultiParser parser;
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.gravy_techniques );
		
		// Must follow setContentView, since findViewById finds nothing before the layout is
		// inflated.
		container = (LinearLayout)this.findViewById(R.id.gravyChart);
        parser = new XMLMultiParser( this, container, R.xml.schemes, "all" );
        parser.parse();
		
	}
}
