/*
 * Fills the main_steaks layout's steaksLinLay container by running XMLMultiParser over the steaks
 * XML resource with the "all" argument, once in onCreate.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

public class BBSCSteaksActivity extends Activity {
    // =================== Fields ===================
    LinearLayout container;
    XMLMultiParser parser;
    String tag = this.getClass().getSimpleName();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Log.i(tag, "Oncreate about to set layout");
        setContentView(R.layout.main_steaks);
        // Looked up after setContentView, since the view exists only once the layout is inflated.
        container = (LinearLayout) findViewById(R.id.steaksLinLay);

        parser = new XMLMultiParser(this, container, R.xml.steaks, "all");
        parser.parse();
    }
}
