/*
 * Turns an XML resource into a vertical run of TableLayouts inside a LinearLayout container. Each
 * start tag is one row whose "type" attribute decides whether the current table is closed and a
 * new one begun, how cells are colored and sized, or whether the tag becomes an image or is
 * skipped. parse() drives parseRows, while findDnpValue reads the same parser for a DNP row's
 * col1; each closes the parser, so an instance serves one of them.
 */
package com.norletro.bbscl;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class XMLMultiParser
{
	String tag = "XMLMultiParser";
	XmlResourceParser parser;
	Context context;
	LinearLayout container;
	String columnSpec;
	boolean isFirst = true;
	
	/**
	 * Leaves container and columnSpec unset, so this form suits findDnpValue, which uses neither;
	 * if getXml fails, parser stays null and the error is only logged.
	 */
	public XMLMultiParser(Context context, int resource )
	{
		try
		{
			parser = context.getResources().getXml( resource );
		}
		catch ( Exception e )
		{
			Log.e( tag, "exception xmldata ", e ); 
		}
		this.context = context;
	}
	
	
	/**
	 * columnSpec is "all" or a comma list of column indexes for createTable; container receives
	 * every table, image and spacer that parse builds.
	 */
	public XMLMultiParser( Context context, LinearLayout view, int resource, String columnSpec )
	{
		try
		{
			parser = context.getResources().getXml( resource );
		}
		catch( Exception e )
		{
			Log.e( tag, "exception xmldata ", e );
		}
		
		this.container = view;
		this.context = context;
		this.columnSpec = columnSpec;
	}
	
	private void parseRows( LinearLayout v, XmlResourceParser parser ) throws IOException, XmlPullParserException
	{
	    int eventType = -1;
	    // Column values come only from these ten names, so a row holds at most ten cells; a larger
	    // count indexes past the array and ends parsing through parse()'s catch.
	    String[] prefixes = { "col1", "col2", "col3", "col4", "col5", "col6", "col7", "col8", "col9", "col10" };

	    TableLayout.LayoutParams tlp = new TableLayout.LayoutParams( TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT );
		TableRow.LayoutParams trp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT );
		trp.setMargins(2, 2, 2, 2); //left, top, right, bottom
	    
	    TableLayout t = new TableLayout( context );
	    
	    int count;
    	// found is true after a TITLE or SECTION row, telling the next DATA or DATASC row to start
    	// its own table; the other types clear it, so data rows after a HEADER join that header's
    	// table. With TITLE, DATA, DATA the two data rows share one new table.
    	boolean found = true;
    	boolean addTheRow = true;
	    // every start tag describes one row; its type decides which table the row goes into
	    while ( eventType != XmlResourceParser.END_DOCUMENT )
	    {
	    	if ( eventType == XmlResourceParser.START_TAG )
	        {
	    		addTheRow = true;
	    		// A start tag with no attributes, such as a bare root element, is stepped past by
	    		// one event so attributes are read from what follows.
	    		if( parser.getAttributeCount() == 0 )
	    		{
	    			parser.next();
	    		}
	    		// Every attribute except type counts as a column, so type, col1, col2, col3 gives
	    		// count 3; a color or img attribute also raises the count, and the absent colN
	    		// value then reads as null.
	    		count = parser.getAttributeCount() - 1;
	    		String type = parser.getAttributeValue( null, "type" );
	    		String color = parser.getAttributeValue( null, "color" );
	            // read the column values
	    		String[] att_values = new String[ count ];
	    		for( int n = 0; n < count; n++ )
	    		{
	    			att_values[ n ] = parser.getAttributeValue( null, prefixes[ n ] );
	    		}
	    		TableRow tr = new TableRow( context );
	    		tr.setBackgroundResource( R.color.table_heading );
	    		// These defaults, black text at base size on table_details, are what DATA and
	    		// DATASC rows keep; the branches below override them.
	    		int textColor = context.getResources().getColor( android.R.color.black );
	    		float textSize = context.getResources().getDimension( R.dimen.base_text_size );
	    		int bgcolor = R.color.table_details;
	    		
	    		if( type.equals( "TITLE" ) == true )
	    		{
	    			// Each branch that starts a table first appends the current one to v, even
	    			// when it holds no rows yet.
	    			v.addView( t );
	    			addSpacer();
	    			t = createTable();
	    			t.setBackgroundResource( android.R.color.black );
	    			t.setStretchAllColumns( true );
	    			t.setShrinkAllColumns( true );
	    			textColor = context.getResources().getColor( android.R.color.black );
	    			textSize = context.getResources().getDimension( R.dimen.title_text_size );
	    			bgcolor = R.color.red_cell;
	    			found = true;
	    		}
	    		else if( type.equals( "HEADER" ) == true )
	    		{
	    			textColor = context.getResources().getColor( R.color.table_heading_text );
	    			v.addView( t );
	    			t = new TableLayout( context );
	    			t.setBackgroundResource( android.R.color.black );
	    			t.setStretchAllColumns( true );
	    			bgcolor = R.color.table_details;
	    			found = false;
	    		}
	    		else if( type.equals( "SECTION" ) == true )
	    		{
	    			v.addView( t );
	    			t = new TableLayout( context );
	    			t.setBackgroundResource( android.R.color.black );
	    			t.setStretchAllColumns( true );
	    			textColor = context.getResources().getColor( R.color.lt_blue );
	    			bgcolor = R.color.table_details;
	    			found = true;
	    		}
	    		else if( type.equals( "SECTION_RED" ) == true )
	    		{
	    			v.addView( t );
	    			t = new TableLayout( context );
	    			t.setBackgroundResource( android.R.color.black );
	    			t.setStretchAllColumns( true );
	    			t.setShrinkAllColumns( true );
	    			textColor = context.getResources().getColor( R.color.red_tablecell );
	    			bgcolor = R.color.table_details;
	    			found = false;
	    		}
	    		else if( type.equals( "SB" ) == true )
	    		{
	    			v.addView( t );
	    			t = new TableLayout( context );
	    			t.setBackgroundResource( android.R.color.black );
	    			t.setStretchAllColumns( true );
	    			bgcolor = R.color.table_details;
	    			found = false;
	    		}
	    		else if( type.equals( "SPACER" ) == true )
	    		{
	    			v.addView( t );
	    			addSpacer();
	    			t = new TableLayout( context );
	    			t.setBackgroundResource( android.R.color.black );
	    			t.setStretchAllColumns( true );
	    			bgcolor = R.color.table_details;
	    			found = false;
	    		}
	    		else if( type.equals( "DATA" ) == true )
	    		{
	    			if( found == true )
	    			{
	    				v.addView( t );
	    				t = new TableLayout( context );
	    				t.setBackgroundResource( android.R.color.black );
	    				t.setStretchAllColumns( true );
	    				bgcolor = R.color.table_details;
	    				found = false;
	    			}
	    		}
	    		else if( type.equals( "DATASC" ) == true )
	    		{
	    			if( found == true )
	    			{
	    				v.addView( t );
	    				t = new TableLayout( context );
	    				t.setBackgroundResource( android.R.color.black );
	    				t.setStretchAllColumns( true );
	    				t.setShrinkAllColumns( true );
	    				bgcolor = R.color.table_details;
	    				found = false;
	    			}
	    		}
	    		else if( type.equals( "IMAGE" ) == true )
	    		{
	    			// No row is added; the image sits between the closed table and a new one that
	    			// lacks the black background and column stretching other branches set.
	    			addTheRow = false;
	    			v.addView( t );
	    			String image = parser.getAttributeValue( null, "img" );
	    			// getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
	    			// then throws, ending parsing through parse()'s catch.
	    			int resId = context.getResources().getIdentifier( image, "drawable", context.getPackageName() );
	    			//create horizontal scroll view
	    			HorizontalScrollView hsv = new HorizontalScrollView( context );
	    			hsv.setHorizontalScrollBarEnabled( true );
	    			hsv.setScrollbarFadingEnabled( true );
	    			hsv.setScrollContainer( true );
	    			ImageView v2 = new ImageView( context );
	    			
	    			v2.setBackgroundDrawable( context.getResources().getDrawable( resId ) );
	    			hsv.addView( v2 );
	    			v.addView( hsv );
	    			addSpacer();
	    			t = new TableLayout( context );
	    		}
	    		else if ( type.equals( "DNP" ) == true )
	    		{
	    			// DNP rows are never shown; the event is advanced here because continue skips
	    			// the next() at the loop's end.
	    			addTheRow = false;
	    			eventType = parser.next();
	    			continue;
	    		}
	    		
	    		//add row to the table
	    		if ( addTheRow )
	    		{
	    			// Black replaces the table_heading background set earlier and shows through
	    			// the 1-pixel cell margins as grid lines.
	    			tr.setBackgroundResource( android.R.color.black );
	    			for ( int n = 0; n < att_values.length; n++ )
	    			{
	    				addCell( tr, att_values[ n ], textColor, textSize, bgcolor );
	    			}
	    			t.addView( tr );
	    		}
	        }
	    	eventType = parser.next();
	    }
	    // The last table is appended once the document ends, since no later tag will close it.
	    v.addView( t );
	}
	
	private void addCell( TableRow tr, String value, int textColor, float textSize, int bgcolor )
	{
		TextView tv = new TextView( context );
		TableRow.LayoutParams trlp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT );
		trlp.setMargins( 1, 1, 1, 1 );
		// make a nice padding
		tv.setPadding( 10, 0, 0, 0 );
		tv.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
		tv.setTextColor( textColor );
		tv.setText( value );
		// With horizontal scrolling and single-line mode off, long text wraps inside its cell
		// instead of running past it.
		tv.setHorizontallyScrolling( false );
		tv.setBackgroundResource( bgcolor );
		tv.setSingleLine( false );
		tr.addView( tv, trlp );
	}

	private void addSpacer()
	{
		TextView tv = new TextView( context );
		// A 3-pixel-high empty view, added to the container field, which parseRows also receives
		// as v.
		TableRow.LayoutParams trlp = new TableRow.LayoutParams( TableRow.LayoutParams.FILL_PARENT, 3 );
		container.addView( tv, trlp );
	}
	
	private TableLayout createTable()
	{
		TableLayout t = new TableLayout( context );
		
		// Indexes are zero-based: "0,2" makes columns 0 and 2 stretchable, while an entry that
		// fails to parse, such as " 2" with a space, is logged and marks column 0 instead.
		if( columnSpec.equals( "all" ) == true )
		{
			t.setStretchAllColumns(true);
		}
		else
		{
			String[] columns = columnSpec.split( "," );
			int colnum = 0;
			for( int i = 0; i < columns.length; i++)
			{
				try
				{
					colnum = Integer.parseInt( columns[ i ] );
				}
				catch ( NumberFormatException e )
				{
					Log.e( tag, "numberformatexception!!", e );
					colnum = 0;
				}
				t.setColumnStretchable( colnum, true );
			}
		}
		return t;
	}
	
	/**
	 * Errors are only logged. Tables built before the failure stay in container. The parser is
	 * closed either way.
	 */
	public void parse()
	{
		try
		{
			parseRows( container, parser );
		}
		catch ( Exception e )
		{
			Log.e( tag, "Failed to process xml data", e );
		}
		finally
		{
			// parser is null when the constructor's getXml call failed.
			if ( parser != null )
			{
				parser.close();
			}
		}
	}
	
	/**
	 * Returns col1 of the first DNP row, or "not found". It shares this.parser with parse(), so
	 * after parse() the parser is closed and this returns "not found". Like parse(), it closes the
	 * parser when done.
	 */
	public String findDnpValue()
	{
		String dnpValue = "not found";
		
		int eventType = -1;
		String type;
		
		XmlResourceParser parser = this.parser;
		
		//look for dnp tag
		while( eventType != XmlResourceParser.END_DOCUMENT )
		{
			try
			{
				if( eventType == XmlResourceParser.START_TAG )
				{
					if( parser.getAttributeCount() == 0 )
					{
						parser.next();
					}
					type = parser.getAttributeValue( null, "type" );

					if( type.equals( "DNP" ) == true )
					{
						dnpValue = parser.getAttributeValue( null, "col1" );
						break;
					}
				}
			
					eventType = parser.next();
			}
			catch ( XmlPullParserException e )
			{
				// A parse error stops the search and keeps whatever was found so far, usually "not
				// found".
				Log.e( tag, "XmlPullParserException:", e );
				break;
			}
			catch ( IOException e )
			{
				Log.e( tag, "IOException:", e );
				break;
			}
		}
		parser.close();
		return dnpValue;
	}
}
