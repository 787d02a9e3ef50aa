package com.norletro.bbscl;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * Open the market link of the utility screen on button click.
 * 
 */
class UtilPurchaseListener implements View.OnClickListener {
	
	final BBSCUtil utilActivity;
	
	/** Store a reference to the parent activity on creation. */
	UtilPurchaseListener(BBSCUtil inUtilActivity) {
		utilActivity = inUtilActivity;
	}

    /**
     * Starts ACTION_VIEW on marketUrl; with no app for the URI the failure is only logged.
     */
    public void onClick(View view) {
    	try {
    		utilActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(utilActivity.marketUrl)));
    	} catch (Exception e) {
    		Log.e("BBSCUtil", "Exception caused by market intent");
    	}
    }
}
