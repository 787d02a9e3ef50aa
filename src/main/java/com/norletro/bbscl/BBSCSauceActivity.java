/*
 * Fills the main_sauce layout's sauceLinLay container by running XMLMultiParser over the wts XML
 * resource with the "all" argument, once in onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class BBSCSauceActivity extends Activity {
    LinearLayout container;
    XMLMultiParser parser;

    String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.main_sauce);
        container = (LinearLayout) findViewById(R.id.sauceLinLay);
        parser = new XMLMultiParser(this, container, R.xml.wts, "all");
        parser.parse();
    }
}
