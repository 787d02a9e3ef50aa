package com.norletro.bbscl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Shows lamb doneness temperatures and a lamb cooking-time table, both read from XML resources.
 */
public class BBSCLambActivity extends Activity {
	// Debugging tag
	String logTag = this.getClass().getSimpleName();
	
	/**
	 * This button handler opens the lamb cuts screen.
	 */
	public void openCutsMenu( View v )
	{
		Intent mIntent = new Intent(this, BBSCLambCuts.class);
		startActivity(mIntent);
	}

	/**
	 * Each element named tag becomes a row of its type, F, C and Rest attributes. A missing
	 * attribute gives a null cell text. With no match at all, one noFoodTempSetting row is added.
	 */
	private void addRowsFromXml(TableLayout table, XmlResourceParser parser,
			String tag) throws IOException, XmlPullParserException {
		// -1 is no event type, so the first iteration just advances the parser.
		int eventType = -1;
		boolean foundSomething = false;

		// Take up to end of document
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			// Look for the start and a tag with the expected name
			if (eventType == XmlResourceParser.START_TAG
					&& tag.equals(parser.getName())) {
				foundSomething = true;

				// Start processing the attributes for this level
				String type = parser.getAttributeValue(null, "type");
				String far = parser.getAttributeValue(null, "F");
				String cel = parser.getAttributeValue(null, "C");
				String time = parser.getAttributeValue(null, "Rest");

				// Add the row to the table
				addRow(table, type, far, cel, time);

			}

			// Step through the rows
			eventType = parser.next();
		}

		// If no temperatures were found, note it
		if (!foundSomething) {
			TableRow noFoodTempRow = new TableRow(this);

			TextView noFoodTemp = new TextView(this);
			noFoodTemp.setText(getResources().getString(
					R.string.noFoodTempSetting));

			noFoodTempRow.addView(noFoodTemp);
			table.addView(noFoodTempRow);
		}
	}

	/**
	 * Both tables use this method, so temperature and time rows look the same.
	 */
	private void addRow(TableLayout table, String type, String far, String cel,
			String time) {
		// Create a table row
		TableRow tableRow = new TableRow(this);

		// Some constants to apply to the row
		TableRow.LayoutParams rowFormat = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		tableRow.setBackgroundResource(R.drawable.back);

		int textColor = this.getResources().getColor(android.R.color.black);
		float textSize = this.getResources()
				.getDimension(R.dimen.my_textsize);
		int cellStyle = android.R.color.white;

		// Add data
		this.addCell(tableRow, type, textColor, textSize, cellStyle);
		this.addCell(tableRow, far, textColor, textSize, cellStyle);
		this.addCell(tableRow, cel, textColor, textSize, cellStyle);
		this.addCell(tableRow, time, textColor, textSize, cellStyle);

		// Apply some margin to the cells
		rowFormat.setMargins(2, 2, 2, 2);

		table.addView(tableRow);
	}

	/**
	 * Each cell has a 1-pixel margin on every side and 10 pixels of left padding.
	 */
	private void addCell(TableRow row, String content, int color, float size,
			int style) {
		// Add the cell to the row, and prepare a data view
		TextView tv = new TextView(this);
		TableRow.LayoutParams rowFormat = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);

		rowFormat.setMargins(1, 1, 1, 1);
		tv.setPadding(10, 0, 0, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		tv.setTextColor(color);
		tv.setText(content);
		tv.setBackgroundResource(style);
		row.addView(tv, rowFormat);
	}

	/**
	 * This follows the same walk as addRowsFromXml, but takes the type, lb, kg and plus
	 * attributes. With no matching element, the row shows the noFoodTempSetting text even though
	 * this table holds times.
	 */
	private void addTimeRowsFromXml(TableLayout table, XmlResourceParser parser,
			String tag) throws IOException, XmlPullParserException {
		int eventType = -1;
		boolean foundSomething = false;

		// Take up to end of document
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			// Look for start and tag with the expected name
			if (eventType == XmlResourceParser.START_TAG
					&& tag.equals(parser.getName())) {
				foundSomething = true;

				//  Start processing the attributes on current level
				String type = parser.getAttributeValue(null, "type");
				String pound = parser.getAttributeValue(null, "lb");
				String kilogram = parser.getAttributeValue(null, "kg");
				String plus = parser.getAttributeValue(null, "plus");

				// Add the row to the table
				addRow(table, type, pound, kilogram, plus);

			}

			// Step through the document, row by row
			eventType = parser.next();
		}

		// If no cooking times were found, note this fact
		if (!foundSomething) {
			TableRow noFoodTempRow = new TableRow(this);

			TextView noFoodTemp = new TextView(this);
			noFoodTemp.setText(getResources().getString(
					R.string.noFoodTempSetting));

			noFoodTempRow.addView(noFoodTemp);
			table.addView(noFoodTempRow);
		}
	}
	
	/**
	 * Header cells use the headerTextColor resource, unlike the black data cells.
	 */
	private void addHeaderRow(TableLayout table, String s0, String s1,
			String s2, String s3) {
		// Add a table row for headers
		TableRow tableRow = new TableRow(this);

		TableRow.LayoutParams rowFormat = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		tableRow.setBackgroundResource(R.drawable.back);
		int textColor = this.getResources().getColor(R.drawable.headerTextColor);
		float textSize = this.getResources().getDimension(R.dimen.my_textsize);

		rowFormat.setMargins(1, 1, 1, 1);
		// Add the header values
		this.addCell(tableRow, s0, textColor, textSize, android.R.color.white);
		this.addCell(tableRow, s1, textColor, textSize, android.R.color.white);
		this.addCell(tableRow, s2, textColor, textSize, android.R.color.white);
		this.addCell(tableRow, s3, textColor, textSize, android.R.color.white);

		table.addView(tableRow, rowFormat);
	}

	// Builds screen for displaying lamb temperatures and cooking times
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.lamb);
		
		// Setup the table from the XML layout
		TableLayout tl = (TableLayout)this.findViewById(R.id.lambtable);

		// Set the table headers
		String header1 = "Doneness";
		String header2 = "\u00B0F";
		String header3 = "\u00B0C";
		String header4 = "Rest time";
		this.addHeaderRow(tl, header1, header2, header3, header4);

		// Get lamb options and doneness
		XmlResourceParser xrp = this.getResources().getXml(R.xml.temperatures);
		try {
			// A parse failure is logged and the cooking-time table below is still built.
			this.addRowsFromXml(tl, xrp, "roastblv");
		} catch (Exception e) {
			Log.e(logTag, "Failed to load ground meat info", e);
		}
		xrp.close();

		// Shrink and stretch all columns so they share the table width
		TableLayout tl2 = (TableLayout)this.findViewById(R.id.cookingTimesTable);
		tl2.setShrinkAllColumns(true);
		tl2.setStretchAllColumns(true);

		// Set the headers
		String header1b = "Doneness";
		// These header columns line up with the type, lb, kg and plus attributes read by
		// addTimeRowsFromXml.
		String header2b = "mins/lb";
		String header3b = "mins/kg";
		String header4b = "Plus mins";
		this.addHeaderRow(tl2, header1b, header2b, header3b, header4b);

		//Retrieve time/weight data from XML
		XmlResourceParser xrp2 = this.getResources().getXml(R.xml.cooking_times);
		try {
			this.addTimeRowsFromXml(tl2, xrp2, "lamb");
		} catch (Exception e) {
			Log.e(logTag, "Failed to load cooking times info", e);
		}
		xrp2.close();
	}
}
