/*
 * Builds a weight reference screen with two tables read from the same XML resource:
 * English-to-metric rows from "eng2met" tags and metric-to-English rows from "met2eng" tags. Each
 * table gets a red-text header, then loadTable appends its rows, with parse failures only logged.
 * Each table reads its own fresh parser, which is closed after loading. The conversion views are
 * then looked up and the activity is handed to a click listener.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;

import org.xmlpull.v1.XmlPullParserException;

public class BBSCWeightActivity extends Activity
{
	String tag = getClass().getSimpleName();
	Button convertButton;
	EditText inputField;
	TextView outputView;
	Spinner unitSpinner;
	String value;
	/**
	 * Always shows one decimal place and at least one integer digit, rounding half-even: 2.2046f
	 * gives "2.2", 0.25f gives "0.2" and 1000f gives "1000.0"; the empty string is returned on a
	 * caught exception.
	 */
	final String formatWeight( float weight )
	{
	    String result = "";
	    DecimalFormat df = new DecimalFormat("#######0.0");
	    try
	    {
	        result = df.format( weight );
	    }
	    catch ( NumberFormatException e )
	    {
	        Log.e( tag, "NumberFormatException!!", e );
	    }
	    return result;
	}
	
	/**
	 * Adds one row per start tag named thisTable, each from the same eng and met attributes. For
	 * "eng2met" the English value goes first; any other name, such as "met2eng", puts the metric
	 * value first, matching the header order set in onCreate. With no matching tag a choose_units
	 * message row is added instead.
	 */
	private void loadTable( TableLayout table, XmlResourceParser parser, String thisTable )
    throws IOException, XmlPullParserException
	{
		boolean rowsAdded = false;
		// -1 lets the loop start and call next() before any tag is checked.
		int eventType = -1;
		
		// add a row for every start tag named after this table
		while( eventType != XmlResourceParser.END_DOCUMENT )
		{
			if( ( eventType == XmlResourceParser.START_TAG ) && ( thisTable.equals( parser.getName() ) ) )
			{
				rowsAdded = true;
				String eng = parser.getAttributeValue( null, "eng" );
				String met = parser.getAttributeValue( null, "met" );
				if( thisTable.equals( "eng2met" ) == true )
				{
					addRow( table, eng, met );
				}
				else //met2eng
				{
					addRow( table, met, eng );
				}
			}
			eventType = parser.next();
		}
		if( rowsAdded == false )
		{
			TableRow tr = new TableRow( this );
			TextView tv = new TextView( this );
			tv.setText( getResources().getString( R.string.choose_units ) );
			tr.addView( tv );
			table.addView( tr );
		}
	}
	
	/**
	 * Two-column row builder; bgcolor is a resource id because addCell hands it to
	 * setBackgroundResource.
	 */
	private void addRow( TableLayout table, String c1, String c2 )
	{
		TableRow tr = new TableRow( this );
		TableRow.LayoutParams trp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT );
		tr.setBackgroundResource( R.color.table_heading );
		
		int textColor = getResources().getColor( android.R.color.black );
		float textSize = getResources().getDimension( R.dimen.base_text_size );
		int bgcolor = android.R.color.white;
		addCell( tr, c1, textColor, textSize, bgcolor );
		addCell( tr, c2, textColor, textSize, bgcolor );
		
		trp.setMargins(2, 2, 2, 2);
		table.addView( tr );
	}
	
	private void addCell( TableRow tr, String value, int textColor, float textSize, int bgcolor )
	{
		TextView tv = new TextView( this );
		TableRow.LayoutParams trlp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT );
		trlp.setMargins( 1, 1, 1, 1 );
		// 10px left padding
		tv.setPadding( 10, 0, 0, 0 );
		// Pixels from getDimension are already screen-scaled, so the unit is COMPLEX_UNIT_PX.
		tv.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
		tv.setTextColor( textColor );
		tv.setText( value );
		tv.setBackgroundResource( bgcolor );
		tr.addView( tv, trlp );
	}
	
    /**
     * Returns true if there is a hardware keyboard enabled, false otherwise
     */
	private boolean isHardwareKeyboard()
	{
		// Only the keyboard type is tested, so the result is the same whether a sliding keyboard
		// is open or closed; a match is also logged.
		int kybd = getResources().getConfiguration().keyboard;
		boolean is = kybd == Configuration.KEYBOARD_QWERTY;
		if( is == true )
		{
			Log.i( tag, "qwerty detected" );
		}
		return is;
	}
	
	private void addHeaderRow( TableLayout table, String c1, String c2 )
	{
		TableRow tr = new TableRow( this );
		TableRow.LayoutParams trp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT );
		tr.setBackgroundResource( R.color.table_heading );
		int textColor = getResources().getColor( R.color.red_tablecell );
		float textSize = getResources().getDimension( R.dimen.base_text_size );
		
		trp.setMargins(1, 1, 1, 1);
		int bgcolor = android.R.color.white;
		addCell( tr, c1, textColor, textSize, bgcolor );
		addCell( tr, c2, textColor, textSize, bgcolor );
		
		table.addView( tr, trp );
	}
	
	@Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.weight_conversions );
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        TableLayout t_table = (TableLayout) findViewById( R.id.weight_table );

		// Header first, so it sits above the rows loadTable appends.
		addHeaderRow( t_table, "US/Imperial", "Metric" );
		
		XmlResourceParser xrp_table = getResources().getXml( R.xml.weight_table_xml_data );
		try
		{
			loadTable( t_table, xrp_table, "eng2met" );
		}
		catch( Exception e )
		{
			Log.e( tag, "Failed to load weight table info", e );
		}
		// A parser read to END_DOCUMENT is not rewound, so the met2eng table below gets a new
		// parser on the same resource.
		xrp_table.close();
		
		// set the metric to English Table
		xrp_table = getResources().getXml( R.xml.weight_table_xml_data );
		t_table = (TableLayout) findViewById( R.id.met2eng_table );
		
		// Columns are swapped here to match loadTable's metric-first order for met2eng rows.
		addHeaderRow( t_table, "Metric", "US/Imperial" );
		
		try
		{
			loadTable( t_table, xrp_table, "met2eng" );
		}
		catch( Exception e )
		{
			Log.e( tag, "Failed to load weight table info", e );
		}
		xrp_table.close();

		convertButton = (Button) findViewById( R.id.ConvertButton );
		inputField = (EditText) findViewById( R.id.InputField );
		outputView = (TextView) findViewById( R.id.OutputView );
		unitSpinner = (Spinner) findViewById( R.id.UnitTypeSpinner );
		int fieldHeight = inputField.getHeight();
		outputView.setHeight( fieldHeight );
		
		//if hardware keyboard exists (like on sliders) disable "fake" keyboard 
		if( isHardwareKeyboard() == true )
		{
			// TYPE_NULL keeps the soft keyboard from opening for this field while a hardware
			// QWERTY keyboard is present.
			inputField.setInputType( InputType.TYPE_NULL);
		}

		// Wiring the listener last means every view field above is set before a click can reach
		// it.
		convertButton.setOnClickListener( new WeightConvertClickListener( this ) );
    }
}
