/*
 * Receives license check results for a BBSCCutsMenu and ignores them once that menu is finishing.
 * Both allow and refusal set the menu's allowed flag before updateAccessState runs, and a refusal
 * then shows dialog 0.
 */
package com.norletro.bbscl;

import android.util.Log;

import com.android.vending.licensing.LicenseCheckerCallback;

class LicenseResultHandler implements LicenseCheckerCallback
{
    final BBSCCutsMenu menu;

    LicenseResultHandler( BBSCCutsMenu menu )
    {
        this.menu = menu;
    }
    
    @Override
    public void allow()
    {
        if( menu.isFinishing() == false )
        {
        	Log.d( menu.logTag, "oahu 221");
        	menu.allowed = true;

        	menu.updateAccessState();
        }
	}
    
    @Override
    public void dontAllow()
    {
        if ( menu.isFinishing() == false )
        {
            Log.d( menu.logTag, "oahu 5534");
            menu.allowed = false;
            menu.updateAccessState();
            menu.showDialog( 0 );
        }
    }
    
    @Override
    public void applicationError( LicenseCheckerCallback.ApplicationErrorCode errorCode )
    {
        if( menu.isFinishing() == false )
        {
        	String.format( "oahu 398", errorCode );

        	// An application error leaves the allowed flag alone and instead counts one more
        	// launch, saved at once.
        	menu.launchCount = menu.launchCount + 1;
        	menu.saveLaunchCount( menu.launchCount );
        }
	}
}
