/*
 * Builds two beef reference tables from XML resources. The temperature table takes elements named
 * roastblv from meat_temp_reference. The cooking-time table takes elements named beef from
 * meat_cooking_times. Each table first gets a white-on-black header from addTimeRow, then one
 * black-on-white row per matching element from addTempRow. addTempRow lays out four cells through
 * addCell. When no element matches, a single not-found row is added instead. textSize is read once
 * in onCreate and used by every cell.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * BBSC Meat Cooking Comparisons
 * using XML parser to display contents from resources
 *
 */
public class BBSCBeefActivity extends Activity {

	private String logTag = this.getClass().getSimpleName();
	/**
	 * Size in pixels from the default_text_size dimension. It must be set before any row is built,
	 * as onCreate does.
	 */
	float textSize;

	/**
	 * Add a row for each matching element of the parser, or a not-found row if none match
	 */

	private void addTempRowsFromXml(TableLayout layout,
			XmlResourceParser parser, String granularType)
	throws IOException, XmlPullParserException {
		// Starting at -1 makes the first pass skip the match check and just advance the parser to
		// its first event.
		int eventType = -1;
		boolean isValidRow = false;
		String foundType;

		// Walks every event to the end of the document, so every matching element in the file
		// becomes a row, in document order. An attribute an element lacks comes back null and
		// shows as an empty cell.
		while(eventType != XmlPullParser.END_DOCUMENT){
			if (eventType == XmlPullParser.START_TAG && 
				granularType.equals(parser.getName())){
				foundType = parser.getAttributeValue(null, "type");
				addTempRow(layout, foundType,
						parser.getAttributeValue(null, "F"),
						parser.getAttributeValue(null, "C"),
						parser.getAttributeValue(null, "Rest"));
				isValidRow = true;
			}
			eventType = parser.next();
		}
		// This stays false only when no element had the requested name. A parse exception skips
		// this block entirely, because it propagates to onCreate.
		if (isValidRow == false) {
			TableRow notFoundRow = new TableRow(this);
			TextView notFoundText = new TextView(this);
			notFoundText.setText(this.getResources().getString(R.string.cutnotfoundstr));

			notFoundRow.addView(notFoundText);

            layout.addView(notFoundRow);
		}
	}

	/**
	 * The row background is Grey while each cell is white with black text. The 1-pixel cell
	 * margins from addCell let the grey show between cells.
	 */
	private void addTempRow(TableLayout layout, String type, String f, String c,
			String rest){

        TableRow row = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        row.setBackgroundResource(R.color.Grey);
		int colorBlack = getResources().getColor(android.R.color.black);
		
		addCell(row, type, colorBlack, textSize, android.R.color.white);
        addCell(row, f, colorBlack, textSize, android.R.color.white);
        addCell(row, c, colorBlack, textSize, android.R.color.white);
        addCell(row, rest, colorBlack, textSize, android.R.color.white);

        lp.setMargins(2, 2, 2, 2);
        layout.addView(row);
		
	}
	
	/**
	 * The text size comes from the textSize field, which onCreate sets before any row is built.
	 * The textColor value is a resolved colour, while cellColor is a resource id.
	 */
	private void addCell(TableRow row, String text, int textColor, float textSize, int cellColor){
		TextView cell = new TextView(this);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.setMargins(1, 1, 1, 1);
		// 10 pixels of left padding, and none on the other sides.
		cell.setPadding(10, 0, 0, 0);

		// COMPLEX_UNIT_PX is used because getDimension already returned pixels. Using the default
		// sp unit would scale the size a second time.
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		cell.setTextColor(textColor);
		cell.setText(text);
		cell.setBackgroundResource(cellColor);

		row.addView(cell, lp);
	}
	
	/**
	 * Same walk as addTempRowsFromXml, but it reads the lb, kg and plus attributes of elements
	 * named cookingType. The rows get the same black-on-white style.
	 */
	private void addTimeRowsFromXml(TableLayout layout, 
			XmlResourceParser parser, String cookingType) throws XmlPullParserException, IOException {
		
		int eventType = -1;
		boolean isValidRow = false;
		String foundType;

		while(eventType != XmlPullParser.END_DOCUMENT){
			if(eventType == XmlPullParser.START_TAG && 
				cookingType.equals(parser.getName())){
				foundType = parser.getAttributeValue(null, "type");
				addTempRow(layout, foundType,
						parser.getAttributeValue(null, "lb"),
						parser.getAttributeValue(null, "kg"),
						parser.getAttributeValue(null, "plus"));
				isValidRow = true;
			}
			eventType = parser.next();
		}
		if (isValidRow == false) {
			TableRow notFoundRow = new TableRow(this);
			TextView notFoundText = new TextView(this);
			notFoundText.setText(this.getResources().getString(R.string.cutnotfoundstr));

			notFoundRow.addView(notFoundText);

            layout.addView(notFoundRow);
		}
	}

	/**
	 * Header style with white text on black cells. Unlike addTempRow, the row is added with lp and
	 * its 1-pixel margins.
	 */
	private void addTimeRow(TableLayout layout, String dTemp, String dlb,
			String dkg, String dplus){

        TableRow row = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        row.setBackgroundResource(R.color.Grey);
		int colorWhite = getResources().getColor(R.color.White);
		
		lp.setMargins(1, 1, 1, 1);
		addCell(row, dTemp,	colorWhite, textSize, android.R.color.black);
        addCell(row, dlb, colorWhite, textSize, android.R.color.black);
        addCell(row, dkg, colorWhite, textSize, android.R.color.black);
        addCell(row, dplus, colorWhite, textSize, android.R.color.black);

        layout.addView(row, lp);
		
	}	
	
	/**
	 * Takes a View so it matches the signature Android requires of layout onClick handlers. The
	 * view itself is not used.
	 */
	public void openBeefCuts(View view) {
		// launch cut guide
			startActivity(new Intent(this, BBSCBeefCuts.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meat_cooking_comparisons);

		textSize = getResources().getDimension(R.dimen.default_text_size);

		float density = getResources().getDisplayMetrics().density;
		int h = getResources().getDisplayMetrics().heightPixels;
		int d = getResources().getDisplayMetrics().widthPixels;

		TableLayout groundMeatTable = (TableLayout) findViewById(R.id.ground_meat_temps_table);

		// The header is added first so the data rows appear beneath it.
		addTimeRow(groundMeatTable, "Doneness", "\u00b0F", "\u00b0C", "Rest time");
		
		XmlResourceParser groundMeatXml = getResources().getXml(R.xml.meat_temp_reference);

		try { 
			addTempRowsFromXml(groundMeatTable, groundMeatXml, "roastblv"); }
		catch (Exception e) {
			Log.e(logTag, "Failed to load ground meat info", e);
		}
		// close runs even when parsing failed, because the exception is caught above. A failure
		// leaves the header and any rows added before it.
		groundMeatXml.close();

		TableLayout beefTimeTable = (TableLayout) findViewById(R.id.beef_cooking_times_table);
		// Shrinking and stretching together make the columns fit the table's width whether the
		// content is wider or narrower.
		beefTimeTable.setShrinkAllColumns(true);
		beefTimeTable.setStretchAllColumns(true);

		addTimeRow(beefTimeTable, "Doneness", "mins/lb", "mins/kg", "Plus");
		
		XmlResourceParser beefTimeXml = getResources().getXml(R.xml.meat_cooking_times);

		try { 
			addTimeRowsFromXml(beefTimeTable, beefTimeXml, "beef"); }
		catch (Exception e) {
			Log.e(logTag, "Failed to load cooking times info", e);
		}
		beefTimeXml.close();

	}	
}
