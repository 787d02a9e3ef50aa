package com.norletro.bbscl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.PreferenceObfuscator;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Test helpers that read a screen's views as a user sees them. */
final class Views {

    private Views() {
    }

    /** Each table's rows, a row being its cells' texts joined with " | ". */
    static List<List<String>> tables(ViewGroup container) {
        List<List<String>> tables = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TableLayout) {
                tables.add(rows((TableLayout) container.getChildAt(i)));
            }
        }
        return tables;
    }

    static List<String> rows(TableLayout table) {
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(String.valueOf(((TextView) row.getChildAt(c)).getText()));
            }
            rows.add(String.join(" | ", cells));
        }
        return rows;
    }

    /** The row of a list whose label is the given text, made by the screen's own adapter. */
    static Button listRow(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Button b = (Button) list.getAdapter().getView(i, null, list);
            if (b.getText().toString().equals(label)) {
                return b;
            }
        }
        throw new AssertionError("no row " + label);
    }

    static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return labels;
    }

    /** The first button in the tree with the given text. */
    static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = button(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view and returns the class name of the screen it started. */
    static String clickOpens(Activity activity, View view) {
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Stores a launch count the way the screens do, behind the licence check. */
    static void storeLaunchCount(long count) {
        Application app = RuntimeEnvironment.getApplication();
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        PreferenceObfuscator store = new PreferenceObfuscator(
                app.getSharedPreferences("trashcanman_mp3", Context.MODE_PRIVATE),
                new AESObfuscator(new byte[20], app.getPackageName(), androidId));
        store.a("farm league", Long.toString(count));
        store.a();
    }
}
