/*
 * Meat menu: lists seven category labels read from string resources and, on a button click, starts
 * the activity whose label matches the button text. The handler compares against the same resource
 * strings used to build the list, so a new category needs both an entry in the array and a branch
 * in the handler.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

public class BBSCMeatMenu extends Activity
{
        /**
         * Casts the view to Button, so it must only be wired to Button views; any other view type
         * throws ClassCastException. Text is compared case-insensitively against the current
         * resource strings. Branches are tried top to bottom and the first match wins, and text
         * that matches no branch launches nothing.
         */
        public void myClickHandler(View v)
        {

                Button b = (Button)v;
                String label = b.getText().toString();
               
                if (label.equalsIgnoreCase(getResources().getString(R.string.gm))){
                       // launch activity
                       Intent i = new Intent(this, BBSCGMActivity.class);
                       startActivity(i);
                    }  else if (label.equalsIgnoreCase(getResources().getString(R.string.beef))){
                       // launch activity
                           Intent i = new Intent(this, BBSCBeefActivity.class);
                      startActivity(i); 
                    } else if (label.equalsIgnoreCase(getResources().getString(R.string.lamb))){
                       // launch activity
                       Intent i = new Intent(this, BBSCLambActivity.class);
                       startActivity(i);
               } else if (label.equalsIgnoreCase(getResources().getString(R.string.pork))){
                       // launch activity
                       Intent i = new Intent(this, BBSCPorkActivity.class);
                       startActivity(i);
               } else if (label.equalsIgnoreCase(getResources().getString(R.string.chix))){
                       // launch activity
                       Intent i = new Intent(this, BBSCChixActivity.class);
                       startActivity(i);
               }  else if (label.equalsIgnoreCase(getResources().getString(R.string.game))){
                       // launch activity
                       Intent i = new Intent(this, BBSCGameActivity.class);
                       startActivity(i);
               }  else if (label.equalsIgnoreCase(getResources().getString(R.string.mainMeatBuyingGuide))){
                    // launch activity
                    Intent i = new Intent(this, BBSCMeatBuyingActivity.class);
                    startActivity(i); 
               }  else if (label.equalsIgnoreCase(getResources().getString(R.string.mainssteaks))){
                    // launch activity
                    Intent i = new Intent(this, BBSCSteaksActivity.class);
                    startActivity(i); 
               }
              
        }



      @Override
       public void onCreate(Bundle savedInstanceState){
           super.onCreate(savedInstanceState);
           
           setContentView(R.layout.bbscl_meatmenu2);
           
    	   ListView lv = (ListView) findViewById(R.id.meatmenulist);
           // Array order sets the on-screen order of the rows; each entry is read from resources
           // so the labels follow the device language, which keeps them equal to what
           // myClickHandler compares against.
           String[] meatlist = new String[] { getResources().getString(R.string.gm),
           		getResources().getString(R.string.beef),
           		getResources().getString(R.string.lamb),
           		getResources().getString(R.string.pork),
           		getResources().getString(R.string.chix),
           		getResources().getString(R.string.game),
           		getResources().getString(R.string.mainssteaks)
           		};
           // Each row is inflated from simplerow, which this ArrayAdapter constructor expects to
           // be a layout whose root is a TextView that shows the string.
           lv.setAdapter(new ArrayAdapter<String>(this,
                                                  R.layout.simplerow, meatlist));
              
       }
}
