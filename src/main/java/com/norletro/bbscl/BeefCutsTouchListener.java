/*
 * Logs where a view was touched and the color of the matching pixel in the BBSCBeefCuts scaled
 * bitmap.
 */
package com.norletro.bbscl;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class BeefCutsTouchListener implements View.OnTouchListener
{
    final BBSCBeefCuts cuts;

    BeefCutsTouchListener( BBSCBeefCuts cuts )
    {
        this.cuts = cuts;
    }
    
	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		// get x,y coordinates
		float x = event.getX();
		float y = event.getY();
		Log.i( cuts.logTag, "touch coordinates x=" + String.valueOf(x) + " y=" + String.valueOf(y));
		// get touch event color
		int color = 0;
		try
		{
			// Touch coordinates outside the bitmap make getPixel throw; the catch leaves color at
			// 0, logged as rgb "000".
			color = cuts.scaledBitmap.getPixel((int)event.getX(),(int)event.getY());
			Log.i( cuts.logTag, "color int=" + String.valueOf(color));
		}
		catch( Exception e )
		{
			Log.e( cuts.logTag, "Exception in get pixel color");
		}
		// Channels are joined without separators, so red 12, green 3, blue 45 gives "12345".
		String rgb = "" + Color.red( color ) + Color.green( color ) + Color.blue( color );
		Log.i( cuts.logTag, "rgb color = " + rgb );
		return false; //allow other listeners to process the event
	}
}
