/*
 * Builds a temperature reference screen from an XML resource: a red-text header row, then one
 * black-text row per matching element with °F, °C, gas mark and description cells. onCreate adds
 * the header, then feeds a new XmlResourceParser to loadTable. It closes that parser afterwards
 * whether or not loading threw, looks up the conversion views and hands the activity to a click
 * listener. addRow and addHeaderRow differ in text color and layout params, and both build their
 * cells through addCell.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.Context;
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

public class BBSCTempActivity extends Activity
{
	Context context = this;
	String tag = getClass().getSimpleName();
	Button convertButton;
	EditText inputField;
	TextView outputView;
	Spinner unitSpinner;
	String value;
	/**
	 * Rounds to a whole number with no grouping separators, using DecimalFormat's default
	 * half-even rounding, so 212.6f gives "213" and 98.5f gives "98"; if the exception is caught,
	 * the empty string is returned.
	 */
	final String formatTemp( float temp )
	{
	    String result = "";
	    DecimalFormat df = new DecimalFormat("#######");
	    try
	    {
	        result = df.format( temp );
	    }
	    catch ( NumberFormatException e )
	    {
	        Log.e( tag, "NumberFormatException!!", e );
	    }
	    return result;
	}
	
	//THRESHOLDS
	int absoluteZeroF = -459;
	int absoluteZeroC = -273;
	
	/**
	 * Walks the parser to END_DOCUMENT and adds one row per start tag whose name equals thisTable,
	 * with its Fahrenheit, Celsius, Gasmark and Description attributes in that column order. The
	 * -1 start lets the loop call next() before any name check. If nothing matched, a single
	 * choose_units message row is added, so an empty result still shows text under the header.
	 */
	private void loadTable( TableLayout table, XmlResourceParser parser, String thisTable )
	    throws IOException, XmlPullParserException
	{
		boolean rowsAdded = false;
	    int eventType = -1;
	    
	    // add a row for every start tag named after this table
	    while( eventType != XmlResourceParser.END_DOCUMENT )
	    {
	        if( ( eventType == XmlResourceParser.START_TAG ) && ( thisTable.equals( parser.getName() ) ) )
	        {
	        	rowsAdded = true;
	        	addRow( table
	        			, parser.getAttributeValue(null,"Fahrenheit")
	        			, parser.getAttributeValue(null,"Celsius")
	        			, parser.getAttributeValue(null,"Gasmark")
	        			, parser.getAttributeValue(null,"Description") );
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
	 * bgcolor is a color resource id, not a color value, because addCell passes it to
	 * setBackgroundResource; the row's table_heading background shows through the 1-pixel cell
	 * margins.
	 */
	private void addRow( TableLayout table, String c1, String c2, String c3, String c4 )
	{
		TableRow tr = new TableRow( this );
		TableRow.LayoutParams trp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT );
		tr.setBackgroundResource( R.color.table_heading );
		
		int textColor = getResources().getColor( android.R.color.black );
		float textSize = getResources().getDimension( R.dimen.base_text_size );
		int bgcolor = android.R.color.white;
		addCell( tr, c1, textColor, textSize, bgcolor );
		addCell( tr, c2, textColor, textSize, bgcolor );
		addCell( tr, c3, textColor, textSize, bgcolor );
		addCell( tr, c4, textColor, textSize, bgcolor );
		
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
		// getDimension already returns a pixel size scaled for the screen, so COMPLEX_UNIT_PX
		// keeps it from being scaled a second time.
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
		// Only the keyboard type is tested, not whether the keyboard is exposed, so a closed
		// QWERTY slider still returns true.
		int kybd = getResources().getConfiguration().keyboard;
		return (kybd == Configuration.KEYBOARD_QWERTY);
	}
	
	private void addHeaderRow( TableLayout table, String c1, String c2, String c3, String c4 )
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
		addCell( tr, c3, textColor, textSize, bgcolor );
		addCell( tr, c4, textColor, textSize, bgcolor );
		
		table.addView( tr, trp );
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.temp_conversions );
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
        TableLayout t = (TableLayout) findViewById( R.id.fahr_table );

		addHeaderRow( t, "\u00b0F", "\u00b0C", "Gasmark", "Description" );
		
        XmlResourceParser xrp = getResources().getXml( R.xml.temp_table_xml_data );
        try
        {
        	loadTable( t, xrp, "temps" );
        }
        catch ( Exception e )
        {
            Log.e( tag, "Failed to load Temp Data", e );
        }
        xrp.close();
		
        convertButton = (Button) findViewById( R.id.ConvertButton );
		inputField = (EditText) findViewById( R.id.InputField );
		outputView = (TextView) findViewById( R.id.OutputView );
		unitSpinner = (Spinner) findViewById( R.id.UnitTypeSpinner );
		int fieldHeight = inputField.getHeight();
		outputView.setHeight( fieldHeight );
		
		//if hardware keyboard exists (like on sliders) disable "fake" keyboard 
		if( isHardwareKeyboard() == true )
		{
			// TYPE_NULL stops the on-screen keyboard from appearing for this field; keys from the
			// hardware keyboard still reach it.
			inputField.setInputType( InputType.TYPE_NULL);
		}

		// The listener receives this activity, so the views assigned above must be set before a
		// click can arrive.
		convertButton.setOnClickListener( new TempConvertClickListener( this )  );
    }
}
