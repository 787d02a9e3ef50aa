package com.norletro.bbscl;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * A click opens the market link of the BBSCBuy activity passed in.
 */
class FirstButtonListener implements View.OnClickListener
{
    final BBSCBuy buy;

    FirstButtonListener( BBSCBuy buy )
    {
        this.buy = buy;
    }

    public void onClick( View v )
    {
        // No app for the market URI makes startActivity throw; the failure is only logged.
        try {
            buy.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( buy.marketUrl ) ) );
        } catch ( Exception e ) {
            Log.e( "BBSCBuy", "Exception caused by market intent" );
        }
    }
}
