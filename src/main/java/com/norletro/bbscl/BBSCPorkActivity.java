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

public class BBSCPorkActivity extends Activity {
	String tag = getClass().getSimpleName();

	/**
	 * Scans the whole document and adds one row for each start tag whose name equals type. Each
	 * row holds the attributes type, F, C and Rest. Parse and IO errors are thrown to the caller.
	 */
	private void addRowsFromXml(TableLayout table, XmlResourceParser parser,
			String type) throws IOException, XmlPullParserException {

		// A bit of scanning an XML file:
		int eventType = -1;
		boolean gotSomething = false;

		// Find DonenessInfo that contain data for the desired type
		while (eventType != XmlResourceParser.END_DOCUMENT) {

			// Only consider start tags:
			if (eventType == XmlResourceParser.START_TAG) {

				// If the tag is not the desired type, skip this doneness
				// info.
				if (type.equals(parser.getName())) {
					addRow(table, parser.getAttributeValue(null, "type"),
							parser.getAttributeValue(null, "F"),
							parser.getAttributeValue(null, "C"),
							parser.getAttributeValue(null, "Rest"));
					gotSomething = true;
				}
			}
			// Advancing at the end of each pass lets the END_DOCUMENT test stop the loop after the
			// last event.
			eventType = parser.next();
		}

		// no data was found for the desired type. Warn user so he doesn't think
		// an empty table means something.
		if (!gotSomething) {
			TableRow tr = new TableRow(this);
			TextView col = new TextView(this);
			// A single-cell row holding the porkham string takes the place of any data rows.
			col.setText(getResources().getString(R.string.porkham));
			tr.addView(col);
			table.addView(tr);
		}
	}

	/*
	 * This method adds a row to the table. It handles drawing the background,
	 * etc.
	 * 
	 * @param table - the table to add the row to.
	 * 
	 * @param t, f, c, r - the 4 fields to appear in the 4 columns (type,
	 * Fahrenheit, Celsius, Rest).
	 */
	private void addRow(TableLayout table, String t, String f, String c,
			String r) {

		int textColor = getResources().getColor(android.R.color.black);
		float textSize = getResources().getDimension(R.dimen.load_textsize);

		TableRow tr = new TableRow(this);
		// The row's border color shows through the one-pixel margins around each white cell, which
		// draws the grid lines.
		tr.setBackgroundResource(R.color.table_border);

		// Add each TextView in its own cell
		addCell(tr, t, textColor, textSize, android.R.color.white);
		addCell(tr, f, textColor, textSize, android.R.color.white);
		addCell(tr, c, textColor, textSize, android.R.color.white);
		addCell(tr, r, textColor, textSize, android.R.color.white);

		TableRow.LayoutParams tparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT);
		tparams.setMargins(2, 2, 2, 2);

		// Add them all to the table...
		table.addView(tr);

	}

	/*
	 * Add a single cell to the row, including proper formatting
	 * 
	 * @param tr - TableRow - the row to add this cell to
	 * 
	 * @param text - the text to insert
	 * 
	 * @param textColor - the text color for the cell
	 * 
	 * @param textSize - the text size for the cell
	 * 
	 * @param bkgdResId - background resource ID (must be a drawable, e.g.
	 * R.drawable.table_row_borders)
	 */
	private void addCell(TableRow tr, String text, int textColor,
			float textSize, int bkgdResId) {
		TextView col = new TextView(this);
		TableRow.LayoutParams tparams = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT);
		tparams.setMargins(1, 1, 1, 1);

		// The left padding of 10 pixels keeps the text off the cell's border.
		col.setPadding(10, 0, 0, 0);
		col.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		col.setTextColor(textColor);
		col.setText(text);
		col.setBackgroundResource(bkgdResId);
		tr.addView(col, tparams);
	}

	private void addHeaderRow(TableLayout table, String column1,
			String column2, String column3, String column4) {
		int textColor = getResources().getColor(R.color.table_header_text);
		float textSize = getResources().getDimension(R.dimen.load_textsize);

		TableRow row = new TableRow(this);
		row.setBackgroundResource(R.color.table_border);
		// These margins apply to the header row inside the table, while addCell sets its own
		// margins for each cell.
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT);

		// Add a teeny bit of space between columns
		params.setMargins(1, 1, 1, 1);

		// Add each TextView in its own cell
		addCell(row, column1, textColor, textSize, android.R.color.white);
		addCell(row, column2, textColor, textSize, android.R.color.white);
		addCell(row, column3, textColor, textSize, android.R.color.white);
		addCell(row, column4, textColor, textSize, android.R.color.white);
		table.addView(row, params);

	}

	public void openPorkCuts(View v) {
		Intent i = new Intent(this, BBSCPorkCuts.class);
		startActivity(i);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bbscl_porkactivity);

		TableLayout table = (TableLayout) findViewById(R.id.porkcooktable);
		// The four headers line up with the four columns that addRow fills: type, F, C and Rest.
		addHeaderRow(table, "Doneness", "\u00b0F", "\u00b0C", "Rest time");

		XmlResourceParser xpp = getResources().getXml(R.xml.porkdoneness);

		try {
			// Rows added before an exception remain in the table, and the header is always kept.
			addRowsFromXml(table, xpp, "porkham");
		} catch (Exception e) {
			// Any failure is only logged, so the screen still opens with whatever rows were built.
			Log.e(tag, "Failed to load ground meat info", e);
		}
		xpp.close();
	}

}
