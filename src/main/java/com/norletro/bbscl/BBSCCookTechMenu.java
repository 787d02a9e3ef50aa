/*
 * Cooking techniques menu: onCreate lists eight technique labels from string resources in a
 * ListView using the list_row layout. myClickHandler receives a tapped button and compares its
 * text with the same resource strings to open the matching guide activity.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * BBSC Cooking techniques menu
 *
 */
public class BBSCCookTechMenu extends Activity {


	String logTag = this.getClass().getSimpleName();

	public void myClickHandler(View view) {
		// The view must be a Button, because its text is the only input to the dispatch below.
		String viewText = ((Button) view).getText().toString();
		Log.i(logTag, "button text = " + viewText);

		// Matching is case-insensitive on the displayed text, so the list order in onCreate and
		// the branch order here are independent. A label that matches no branch does nothing.
		if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.roasting_upper_text))) {
			startActivity(new Intent(this, BBSCRoastActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.braising_upper_text))) {
			startActivity(new Intent(this, BBSCBraiseActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.stewing_upper_text))) {
			startActivity(new Intent(this, BBSCStewActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.broiling_upper_text))) {
			startActivity(new Intent(this, BBSCBroilingActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.barbecuing_upper_text))) {
			startActivity(new Intent(this, BBSCBbqActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.pan_frying_upper_text))) {
			startActivity(new Intent(this, BBSCPanfryActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.tenderizing_upper_text))) {
			startActivity(new Intent(this, BBSCTenderActivity.class));
		} else if (viewText.equalsIgnoreCase(this
				.getResources().getString(R.string.gravymaking_upper_text))) {
			startActivity(new Intent(this, BBSCGravyTech.class));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cook_tech_menu);
		Log.i(logTag, "set content view");

		// Construct the list view
		ListView cookTechListView = (ListView) findViewById(R.id.cook_tech_menu_listview);
		// This sets the display order. Changing or removing a label here without updating
		// myClickHandler leaves that row with no action.
		String[] cookingTechniquesArray = {
				getResources().getString(
						R.string.barbecuing_upper_text),
				getResources().getString(
						R.string.braising_upper_text),
				getResources().getString(
						R.string.broiling_upper_text),
				getResources().getString(
						R.string.pan_frying_upper_text),
				getResources().getString(
						R.string.roasting_upper_text),
				getResources().getString(
						R.string.stewing_upper_text),
				getResources().getString(
						R.string.tenderizing_upper_text),
				getResources().getString(
						R.string.gravymaking_upper_text), };

		// A plain ArrayAdapter given only a layout requires list_row's root view to be a TextView
		// or a subclass such as Button. Each label is set as that view's text.
		cookTechListView.setAdapter(new ArrayAdapter<String>(this,
				R.layout.list_row, cookingTechniquesArray));
	}
}
