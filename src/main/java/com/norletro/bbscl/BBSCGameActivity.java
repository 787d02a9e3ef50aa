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
// The table is filled with information about game cooking temperatures and rest times,
// in Fahrenheit and Celsius.
public class BBSCGameActivity extends Activity {
	// Debugging tag
	String logTag = this.getClass().getSimpleName();

	/**
	 * Adds a row for each element named tag, using its type, F, C and Rest attributes as cells. A
	 * missing attribute yields a null cell text. When no element matches, the table gets one
	 * noFoodTempSetting row.
	 */
	private void addRowsFromXml(TableLayout table, XmlResourceParser parser,
			String tag) throws IOException, XmlPullParserException {
		// No event has the value -1, so the loop's first step is parser.next().
		int eventType = -1;
		boolean foundSomething = false;

		// Take up to end of document
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			// Look for start tag with expected name
			if (eventType == XmlResourceParser.START_TAG
					&& tag.equals(parser.getName())) {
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

		// If no temperature specified, note it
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
	 * Rows share black-on-white cells in the header's column order.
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

		// Add data to the row
		this.addCell(tableRow, type, textColor, textSize, cellStyle);
		this.addCell(tableRow, far, textColor, textSize, cellStyle);
		this.addCell(tableRow, cel, textColor, textSize, cellStyle);
		this.addCell(tableRow, time, textColor, textSize, cellStyle);

		// Give some margin to the cells
		rowFormat.setMargins(2, 2, 2, 2);

		// Add the row to the table
		table.addView(tableRow);
	}

	/**
	 * Cells take a 1-pixel margin all round and 10 pixels of left padding.
	 */
	private void addCell(TableRow row, String content, int color, float size,
			int style) {
		// Add the cell to the row, with text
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
	 * Headers differ from data rows only in text color.
	 */
	private void addHeaderRow(TableLayout table, String s0, String s1,
			String s2, String s3) {
		TableRow tableRow = new TableRow(this);

		// Table cell layout parameters
		TableRow.LayoutParams rowFormat = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		tableRow.setBackgroundResource(R.drawable.back);
		// Header text color and size are configured in XML resources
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

	// Builds screen for displaying game temperatures
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		setContentView(R.layout.game_birds);
		
		// Get the table layout from XML
		TableLayout tl = (TableLayout)this.findViewById(R.id.gameTable);
 	
		// Set the table headers
		String header1 = "Done Temp";
		String header2 = "\u00B0F";
		String header3 = "\u00B0C";
		String header4 = "Rest time";

		this.addHeaderRow(tl, header1, header2, header3, header4);

		// Retrieve the temperature values from XML
		XmlResourceParser xrp = this.getResources().getXml(R.xml.temperatures);
		// A parse failure is logged; any rows already added remain below the header.
		try {
			// The game table reads the "roastblv" elements, the same tag BBSCLambActivity uses for
			// its temperatures.
			this.addRowsFromXml(tl, xrp, "roastblv");
		} catch (Exception e) {
			Log.e(logTag, "Failed to load game info", e);
		}
		xrp.close();
	}
}
