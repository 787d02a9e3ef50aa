/*
 * Shows the beef cuts guide. XMLMultiParser fills the linear layout from the beef_cut_guide
 * resource with the "all" option. The cuts diagram is decoded, scaled to a host size given by two
 * dimension resources, and shown in an ImageView. Touches on that image go to a
 * BeefCutsTouchListener built with this activity.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * BBSC Beef Cuts Diagram Activity
 * using XML parser to display contents from resources
 *
 */
public class BBSCBeefCuts extends Activity {
	String logTag = this.getClass().getSimpleName();

	LinearLayout layout;
	XMLMultiParser parser;
	ImageView imageView;
	Bitmap scaledBitmap;
	ImageView secondImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.i(logTag, "Oncreate about to set layout");
		setContentView(R.layout.beef_cuts);

		layout = (LinearLayout) findViewById(R.id.xml_beef_cuts_layout);
		parser = new XMLMultiParser(this, layout, R.xml.beef_cut_guide, "all");
		parser.parse();

		imageView = (ImageView)findViewById(R.id.beef_cuts_diagram);
		
		float height = getResources().getDimension(R.dimen.beefcuts_image_host_height);
		float width = getResources().getDimension(R.dimen.beefcuts_image_host_width);
		
		Bitmap bmpOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.beef_cuts_diagram);
		// The casts drop any fractional pixels, and the final true turns on filtering for smoother
		// scaling.
		scaledBitmap = Bitmap.createScaledBitmap(bmpOriginal, (int) width, (int) height, true);
		bmpOriginal.recycle();
		imageView.setImageBitmap(scaledBitmap);
		
		secondImageView = (ImageView)findViewById(R.id.xml_beef_cuts_woman);
		
		// set the touch handler for the image
		imageView.setOnTouchListener(new BeefCutsTouchListener(this));

	}
}
