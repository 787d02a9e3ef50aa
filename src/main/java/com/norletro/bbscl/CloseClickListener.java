package com.norletro.bbscl;

import android.view.View;

/**
 * Close the activity on button click.
 * 
 */
class CloseClickListener implements View.OnClickListener {
	
	final BBSCUtil utilActivity;
	
	/** Store a reference to the parent activity on creation. */
	CloseClickListener(BBSCUtil inUtilActivity) {
		utilActivity = inUtilActivity;
	}

    /**
     * Closes BBSCUtil without setting a result.
     */
    public void onClick(View view) {
    	utilActivity.finish();
    }
}
