/*
 * Shows a lock-down screen whose title and message depend on the integer "type" extra of the
 * starting intent, with Quit and Purchase buttons. Type 1 uses the shared not-licensed text, type
 * 2 a failed-verification text, and type 3 or any other value the tampering text; a missing extra
 * counts as type 1.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class BBSCUtil extends Activity
{
	/**
	 * Replaced in onCreate by the marketDetailsUrl string resource, so this initial value is only
	 * seen before onCreate runs.
	 */
	String marketUrl = "market://details?id=com.example.app";
	private TextView titleView;
	private TextView messageView;
	private Button purchaseButton;
	private Button quitButton;
	private int licenseType;
	// Type 1 text, also shown by BBSCCutsMenu's dialog when a license check is refused
	static final String NOT_LICENSED_TITLE = "Application Not Licensed";
	static final String NOT_LICENSED_MESSAGE = "This application is not licensed and has been locked down. If you " +
							"believe this message to be in error please contact the developer through " +
							"the Android Market. If you wish to continue using this application please " +
							"purchase a licensed copy through the Android Market.";
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.utility );
		titleView = (TextView) findViewById( R.id.utilTitle );
		messageView = (TextView) findViewById( R.id.utilMessage );
		purchaseButton = (Button) findViewById( R.id.utilPurchaseButton );
		quitButton = (Button) findViewById( R.id.utilQuitButton );
		licenseType = getIntent().getIntExtra( "type", 1 );
		
		marketUrl = getResources().getString( R.string.marketDetailsUrl );
		// Only type 1's text is shared through the static constants; the other titles and messages
		// are inline strings.
		if( licenseType == 1 )
		{
			titleView.setText( NOT_LICENSED_TITLE );
			messageView.setText( NOT_LICENSED_MESSAGE );
		}
		else if( licenseType == 2 )
		{
			titleView.setText( "License Verification Unsuccessful" );
			messageView.setText( "This application has not been able to verify its license in some " +
						"time so has been locked down. This may because your device has been " +
						"off-line. Please allow it to connect to the internet to verify its " +
						"licensing. If you have not purchased this application please do so if you " +
						"with to continue using it. If you feel this message is in error please " +
						"contact the developer through the Android Marketplace." );
		}
		else if( licenseType == 3 )
		{
			titleView.setText( "Suspected Piracy" );
			messageView.setText( "This application has been tampered with and therefore has been locked down. " +
					"If you wish to continue using this application please purchase a valid, licensed " +
					"copy through the Android Market. If you feel this message is in error please " +
					"contact the developer through the Android Market." );
		}
		else
		{
			// Any type other than 1, 2 or 3, including 0 or a negative number, gets the same
			// tampering text as type 3.
			titleView.setText( "Suspected Piracy" );
			messageView.setText( "This application has been tampered with and therefore has been locked down. " +
					"If you wish to continue using this application please purchase a valid, licensed " +
					"copy through the Android Market. If you feel this message is in error please " +
					"contact the developer through the Android Market." );
		}
		// Button labels are set in code here, overriding any text the layout gives them.
		quitButton.setText( "Quit" );
		// Both listeners receive this activity rather than any of its views.
		quitButton.setOnClickListener( new CloseClickListener( this ) );
		purchaseButton.setText( "Purchase" );
		purchaseButton.setOnClickListener( new UtilPurchaseListener( this ) );
	}
}
