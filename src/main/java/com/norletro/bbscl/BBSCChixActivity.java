/*
 * Shows the poultry temperature table. It starts with a white-on-black header from addTimeRow,
 * then adds one black-on-white row per element named poultry in meat_temp_reference, or a single
 * not-found row if there are none. addRowsFromXml walks the parser, addTempRow builds four cells
 * per row, and addCell styles each cell. The text size is read from the default_text_size
 * dimension each time a row is built and passed down.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * BBSC Chicken Time/Temp Guide
 * using XML parser to display contents from resources
 *
 */
public class BBSCChixActivity extends Activity {
	String logTag = "BBSCChixActivity";

	private void addRowsFromXml(TableLayout layout, XmlResourceParser parser, String granularType)
	throws IOException, XmlPullParserException {
		// Starting at -1 makes the first pass skip the match check and just advance the parser to
		// its first event.
		int eventType = -1;
		boolean isValidRow = false;
		String foundType;

		// Every event is visited until the end of the document, so all poultry elements become
		// rows in file order. A missing attribute is null and shows as an empty cell.
		while(eventType != XmlPullParser.END_DOCUMENT){
			if(eventType == XmlPullParser.START_TAG && 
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
		// Reached only when no element matched. An exception from the parser propagates to
		// onCreate first, so no not-found row is added in that case.
		if (isValidRow == false) {
			TableRow notFoundRow = new TableRow(this);
			TextView notFoundText = new TextView(this);
			notFoundText.setText(this.getResources().getString(R.string.cutnotfoundstr));

			notFoundRow.addView(notFoundText);

            layout.addView(notFoundRow);
		}
	}
	
	private void addTempRow(TableLayout layout, String type, String f, String c,
			String rest){

        TableRow row = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        row.setBackgroundResource(R.color.Grey);
		int colorBlack = getResources().getColor(android.R.color.black);
		// Read on every row rather than cached. getDimension returns pixels, which matches the
		// COMPLEX_UNIT_PX unit used in addCell.
		float textSize = getResources().getDimension(R.dimen.default_text_size);
		
		addCell(row, type, colorBlack, textSize, android.R.color.white);
        addCell(row, f, colorBlack, textSize, android.R.color.white);
        addCell(row, c, colorBlack, textSize, android.R.color.white);
        addCell(row, rest, colorBlack, textSize, android.R.color.white);

        lp.setMargins(2, 2, 2, 2);
        layout.addView(row);
		
	}
	
	private void addCell(TableRow row, String text, int textColor, float textSize, int cellColor){
		TextView cell = new TextView(this);
		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.setMargins(1, 1, 1, 1);
		cell.setPadding(10, 0, 0, 0);

		// Pixel unit, because the size passed in is already in pixels.
		cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		cell.setTextColor(textColor);
		cell.setText(text);
		// cellColor is a colour resource id, while textColor above is an already resolved colour
		// value.
		cell.setBackgroundResource(cellColor);

		row.addView(cell, lp);
	}

	private void addTimeRow(TableLayout layout, String dTemp, String dlb,
			String dkg, String dplus){

        TableRow row = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        row.setBackgroundResource(R.color.Grey);
		int colorWhite = getResources().getColor(R.color.White);
		float textSize = getResources().getDimension(R.dimen.default_text_size);
		
		// These 1-pixel margins apply to the header row, which is added with lp below.
		lp.setMargins(1, 1, 1, 1);
		addCell(row, dTemp,	colorWhite, textSize, android.R.color.black);
        addCell(row, dlb, colorWhite, textSize, android.R.color.black);
        addCell(row, dkg, colorWhite, textSize, android.R.color.black);
        addCell(row, dplus, colorWhite, textSize, android.R.color.black);

        layout.addView(row, lp);	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meat_cooking_comparisons_chicken);

		TableLayout tempTable = (TableLayout) findViewById(R.id.meat_cooking_comparisons_chicken_temps_table);
		addTimeRow(tempTable, "Done Temp", "\u00b0F", "\u00b0C", "Rest time");

		// close runs after the catch, so the parser is released even when reading fails part way.
		XmlResourceParser xml = getResources().getXml(R.xml.meat_temp_reference);

		try { addRowsFromXml(tempTable, xml, "poultry"); }
		catch (Exception e) {
			Log.e(logTag, "Failed to load poultry info", e);
		}
		xml.close();

	}	
}
