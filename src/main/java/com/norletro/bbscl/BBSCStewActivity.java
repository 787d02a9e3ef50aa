/*
 * Fills the main_stew layout's stewLinLay container by running XMLMultiParser over the stew XML
 * resource with the "all" argument, once in onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BBSCStewActivity extends Activity {
    LinearLayout container;
    XMLMultiParser parser;
    String tag = "QKREquivActivity";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.main_stew);
        container = (LinearLayout) findViewById(R.id.stewLinLay);
        parser = new XMLMultiParser(this, container, R.xml.stew, "all");
        parser.parse();
    }
}
