/*
 * Exercises the temperature and weight converters and the measurement menu that opens them.
 * convert types into InputField, selects a spinner position, clicks ConvertButton, then forces a
 * 480 by 800 measure and layout so the result's height can be checked before its text is returned.
 * Table rows are compared as strings of cell texts joined by " | ", such as "350 | 180 | 4 |
 * Moderate". The toast test relies on ShadowToast keeping the latest toast and a count of those
 * shown during the test.
 */
package com.norletro.bbscl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversionScreensTest {

    /** Enters a value, picks a unit and converts, through either converter's own views; the laid-out result must show. */
    static String convert(Activity screen, String input, int unit) {
        ((EditText) screen.findViewById(R.id.InputField)).setText(input);
        ((Spinner) screen.findViewById(R.id.UnitTypeSpinner)).setSelection(unit);
        // The conversion runs inside the click, so OutputView already holds its text when layout
        // starts.
        screen.findViewById(R.id.ConvertButton).performClick();
        View decor = screen.getWindow().getDecorView();
        // A fixed measure and layout of the whole decor gives every view a real size, so a result
        // that is hidden or squeezed to zero height fails the next assertion.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        TextView output = screen.findViewById(R.id.OutputView);
        assertTrue(output.getHeight() > 0);
        return output.getText().toString();
    }

    @Test
    public void measurementMenuRowsOpenTheConverters() {
        BBSCMeasMenu menu = Robolectric.buildActivity(BBSCMeasMenu.class).setup().get();
        ListView list = menu.findViewById(R.id.measmenulist);
        // The menu must show exactly these two labels, in this order.
        assertEquals(Arrays.asList("Weight Conversions", "Temperature Conversions"), Views.labels(list));
        assertEquals(BBSCWeightActivity.class.getName(), Views.clickOpens(menu, Views.listRow(list, "Weight Conversions")));
        assertEquals(BBSCTempActivity.class.getName(), Views.clickOpens(menu, Views.listRow(list, "Temperature Conversions")));
    }

    @Test
    public void temperatureScreenShowsOvenTableAndConverts() {
        BBSCTempActivity screen = Robolectric.buildActivity(BBSCTempActivity.class).setup().get();
        List<String> rows = Views.rows((TableLayout) screen.findViewById(R.id.fahr_table));
        // Ten rows: one header plus nine oven settings, the fifth of which is 350°F.
        assertEquals(10, rows.size());
        assertEquals("°F | °C | Gasmark | Description", rows.get(0));
        assertEquals("350 | 180 | 4 | Moderate", rows.get(5));

        // Spinner position 0 turns Fahrenheit into Celsius and position 1 the reverse, giving
        // whole degrees with the unit appended; 98.6°F gives 37°C.
        assertEquals("100°C", convert(screen, "212", 0));
        assertEquals("212°F", convert(screen, "100", 1));
        assertEquals("37°C", convert(screen, "98.6", 0));
        // a blank field converts nothing and clears the last result
        assertEquals("", convert(screen, " ", 0));
    }

    @Test
    public void temperatureBelowTheLimitIsRefusedWithAToast() {
        BBSCTempActivity screen = Robolectric.buildActivity(BBSCTempActivity.class).setup().get();
        // A valid conversion comes first, so the refused one can be seen to leave 100°C in place,
        // with no toast yet.
        assertEquals("100°C", convert(screen, "212", 0));
        assertNull(ShadowToast.getLatestToast());

        // -500°F is below the limit: a toast with number_to_low appears and the output keeps the
        // earlier result.
        assertEquals("100°C", convert(screen, "-500", 0));
        assertEquals(screen.getString(R.string.number_to_low), ShadowToast.getTextOfLatestToast());
        // -273°C still converts to -459°F, while -274°C is refused with a second toast and leaves
        // -459°F showing, making two toasts in all.
        assertEquals("-459°F", convert(screen, "-273", 1));
        assertEquals("-459°F", convert(screen, "-274", 1));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void weightScreenShowsBothTablesAndConvertsEachUnit() {
        BBSCWeightActivity screen = Robolectric.buildActivity(BBSCWeightActivity.class).setup().get();
        List<String> eng2met = Views.rows((TableLayout) screen.findViewById(R.id.weight_table));
        // Each weight table has a header plus six rows.
        assertEquals(7, eng2met.size());
        assertEquals("US/Imperial | Metric", eng2met.get(0));
        assertEquals("1 lb | 454 g", eng2met.get(4));
        List<String> met2eng = Views.rows((TableLayout) screen.findViewById(R.id.met2eng_table));
        assertEquals(7, met2eng.size());
        assertEquals("Metric | US/Imperial", met2eng.get(0));
        assertEquals("1 kg | 2.2 lb", met2eng.get(5));

        // Positions 0 to 3 convert ounces to grams, pounds to kilograms, grams to ounces and
        // kilograms to pounds, rounded to one decimal; 16 oz gives 453.6g and 2 lb gives 0.9kg.
        assertEquals("453.6g", convert(screen, "16", 0));
        assertEquals("0.9kg", convert(screen, "2", 1));
        assertEquals("3.5oz", convert(screen, "100", 2));
        assertEquals("2.2lbs", convert(screen, "1", 3));
        // 0.5 kg is 1.102 lb, which rounds to 1.1lbs.
        assertEquals("1.1lbs", convert(screen, "0.5", 3));
        // A blank field clears the output on this screen too.
        assertEquals("", convert(screen, " ", 0));
    }
}
