/*
 * Upgrade prompt that the main menu opens once the demo has expired. It reuses the results_popup
 * layout and sets its two text views and two buttons to upgrade wording. Each button is handed to
 * a listener that receives this activity.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class BBSCBuy extends Activity {

	private TextView buyAppIntroTitle;
	private TextView buyAppIntroText;
	private Button firstButton; // buy button
	private Button secondButton; // decline button
	private int upgradeButtonType;
	// Market URL for the full version
	String marketUrl = "market://details?id=com.example.apps";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results_popup);
		
		buyAppIntroTitle = (TextView) findViewById(R.id.results_view_text);
		buyAppIntroText = (TextView) findViewById(R.id.results_view_title);
		buyAppIntroTitle.setText(this.getResources().getString(R.string.thanks_for_using_beta_version));
		buyAppIntroText.setText(this.getResources().getString(R.string.by_purchasing_full_version));

		firstButton = (Button) findViewById(R.id.copy_and_close_button);
		firstButton.setText(this.getResources().getString(R.string.buy_full_version_button));
		secondButton = (Button) findViewById(R.id.cancel_results_popup);
		secondButton.setText(R.string.no_buy_however);
		// marketUrl is replaced from a string resource before the listeners are attached. Both
		// listeners receive this activity, through which this package-visible field is reachable.
		marketUrl = this.getResources().getString(R.string.bb_pub_string);
		secondButton.setOnClickListener(
				new BuyFinishListener(this));

		firstButton.setText(R.string.buy_full_version_button);
		firstButton.setOnClickListener(
				new FirstButtonListener(this));			

	}

}
