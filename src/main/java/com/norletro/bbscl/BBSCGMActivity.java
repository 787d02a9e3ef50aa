package com.norletro.bbscl;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

// This class builds a table from predefined values stored in the XML resources file.
// The table is filled with information about ground meat cooking temperatures and rest times,
// in Fahrenheit and Celsius.
public class BBSCGMActivity extends Activity {
	// Debugging tag
	String logTag = this.getClass().getSimpleName();

	/**
	 * Adds one row for each element named tag, with its type, F, C and Rest attributes as the four
	 * cells. A missing attribute gives a null cell text. If no such element exists, a single row
	 * with the noFoodTempSetting text is added instead.
	 */
	private void addRowsFromXml(TableLayout table, XmlResourceParser parser,
			String tag) throws IOException, XmlPullParserException {
		// -1 matches no event type, so the first pass only advances the parser.
		int eventType = -1;
		boolean foundSomething = false;

		// Take up to end of document
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			// Look for the start and a tag with the expected name
			if (eventType == XmlResourceParser.START_TAG &&
					tag.equals(parser.getName())) {
				foundSomething = true;

				// Start processing the attributes for this level
				String type = parser.getAttributeValue(null, "type");
				String far = parser.getAttributeValue(null, "F");
				String cel = parser.getAttributeValue(null, "C");
				String time = parser.getAttributeValue(null, "Rest");

				// Add the row
				addRow(table, type, far, cel, time);

			}

			// Step through the document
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
	 * Data cells use black text on white, in the same column order as the header row.
	 */
	private void addRow(TableLayout table, String type, String far, String cel,
			String time) {
		// Create a table row
		TableRow tableRow = new TableRow(this);

		// Prepare some constants to be added to the table
		TableRow.LayoutParams rowFormat = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		tableRow.setBackgroundResource(R.drawable.back);

		int textColor = this.getResources().getColor(android.R.color.black);
		float textSize = this.getResources()
				.getDimension(R.dimen.my_textsize);
		int cellStyle = android.R.color.white;

		// Add the text data to the current row
		this.addCell(tableRow, type, textColor, textSize, cellStyle);
		this.addCell(tableRow, far, textColor, textSize, cellStyle);
		this.addCell(tableRow, cel, textColor, textSize, cellStyle);
		this.addCell(tableRow, time, textColor, textSize, cellStyle);

		// Give cells a margin
		rowFormat.setMargins(2, 2, 2, 2);

		// Add the row to the table
		table.addView(tableRow);
	}

	/**
	 * Every cell gets a 1-pixel margin on each side and 10 pixels of left padding.
	 */
	private void addCell(TableRow row, String content, int color, float size,
			int style) {
		// Create the view and a format things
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
	 * Header cells use the headerTextColor resource on white, so they stand apart from the black
	 * data text.
	 */
	private void addHeaderRow(TableLayout table, String s0, String s1,
			String s2, String s3) {
		// Create a table row for headers
		TableRow tableRow = new TableRow(this);

		TableRow.LayoutParams rowFormat = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		tableRow.setBackgroundResource(R.drawable.back);
		int textColor = this.getResources().getColor(
				R.drawable.headerTextColor);
		float textSize = this.getResources()
				.getDimension(R.dimen.my_textsize);

		rowFormat.setMargins(1, 1, 1, 1);
		this.addCell(tableRow, s0, textColor, textSize,
				android.R.color.white);
		this.addCell(tableRow, s1, textColor, textSize,
				android.R.color.white);
		this.addCell(tableRow, s2, textColor, textSize,
				android.R.color.white);
		this.addCell(tableRow, s3, textColor, textSize,
				android.R.color.white);

		table.addView(tableRow, rowFormat);
	}

	// Builds screen for displaying ground meat temperatures
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.gm);
		
		// Get the table layout from XML
		TableLayout tl = (TableLayout)this.findViewById(R.id.gmTable);
 	
		// Set the table header values
		String header1 = "Done Temp";
		String header2 = "\u00B0F";
		String header3 = "\u00B0C";
		String header4 = "Rest time";
		this.addHeaderRow(tl, header1, header2, header3, header4);

		// We wrap the following XML load/get in a generic exception catcher 
		XmlResourceParser xrp = this.getResources().getXml(R.xml.temperatures);
		// A parse failure is logged; rows added before the failure stay, and the header row is
		// always shown.
		try {
			// Only elements named "ground" in temperatures.xml become rows.
			this.addRowsFromXml(tl, xrp, "ground");
		} catch (Exception e) {
			Log.e(logTag, "Failed to load ground meat info", e);
		}
		xrp.close();
	}
}
