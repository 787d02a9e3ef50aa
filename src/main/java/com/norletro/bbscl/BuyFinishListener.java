/*
 * Closes the BBSCBuy activity it was built with whenever the attached view is clicked.
 */
package com.norletro.bbscl;

import android.view.View;

class BuyFinishListener implements View.OnClickListener
{
    final BBSCBuy buy;

    BuyFinishListener( BBSCBuy buy )
    {
        this.buy = buy;
    }

    public void onClick( View v )
    {
        buy.finish();
    }
}
