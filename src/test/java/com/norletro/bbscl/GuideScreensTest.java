/*
 * Opens each cuts, meat, technique and buying guide and checks the tables they build from XML
 * data, along with the rows and buttons that lead between them. open runs an activity through its
 * full lifecycle, and table and guide flatten one TableLayout or every table in a container into
 * row strings, so a screen's content is compared as lists. Two tests drive the gate in
 * BBSCCutsMenu, a refused licence check and a debug launch counter, each ending at BBSCUtil with a
 * "type" extra. The rest check header colours, text sizes at xhdpi density, how the parser groups
 * rows, its hidden DNP value, and each screen's private row reader when nothing matches.
 */
package com.norletro.bbscl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views are inflated and attached before any lookup.
     */
    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Reads the TableLayout with the given id as one string per row.
     */
    static List<String> table(Activity a, int id) {
        return Views.rows((TableLayout) a.findViewById(id));
    }

    /**
     * Reads every table under the container as its own list of rows, in child order.
     */
    static List<List<String>> guide(Activity a, int id) {
        return Views.tables((ViewGroup) a.findViewById(id));
    }

    /**
     * Requires the table's first row to be a TableRow whose first child is a TextView, as the
     * header rows here are.
     */
    static TextView firstCell(TableLayout table) {
        return (TextView) ((TableRow) table.getChildAt(0)).getChildAt(0);
    }

    /** A header's text must not share its cell's colour. */
    static void assertHeaderReadable(Activity a, int id) {
        TextView cell = firstCell((TableLayout) a.findViewById(id));
        // The cell background must be a ColorDrawable for the cast; a header whose text colour
        // equals its background would be invisible and fails here.
        assertNotEquals(((ColorDrawable) cell.getBackground()).getColor(), cell.getCurrentTextColor());
    }

    @Test
    public void cutsMenuAfterRefusedLicenceCheckOpensLockOut() {
        BBSCCutsMenu menu = open(BBSCCutsMenu.class);
        assertEquals(menu.getString(R.string.cuts_header),
                ((android.widget.TextView) menu.findViewById(R.id.cutsHeader)).getText().toString());
        ListView list = menu.findViewById(R.id.listcuts);
        assertEquals(Arrays.asList("Beef Cuts", "Lamb Cuts", "Pork Cuts"), Views.labels(list));
        // the check posted by onCreate has run against the stand-in server, which refuses
        assertFalse(menu.allowed);
        // Idling the main looper runs the work the refusal posted to it, and only then is the
        // dialog showing.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertEquals("Application Not Licensed", shadowOf(refusal).getTitle().toString());

        // With allowed false, tapping a row opens BBSCUtil with type 1 and finishes the menu
        // instead of opening the beef guide.
        Views.listRow(list, "Beef Cuts").performClick();
        Intent lockOut = shadowOf(menu).getNextStartedActivity();
        assertEquals(BBSCUtil.class.getName(), lockOut.getComponent().getClassName());
        assertEquals(1, lockOut.getIntExtra("type", 0));
        assertTrue(menu.isFinishing());

        // the refusal is stored: the next visit locks out before any check runs
        BBSCCutsMenu again = Robolectric.buildActivity(BBSCCutsMenu.class).create().get();
        // Only create() has run, so allowed is false from the stored refusal alone.
        assertFalse(again.allowed);
    }

    @Test
    public void cutsMenuCountsDebugLaunchesAndLocksOutPastTen() {
        // Marking the application debuggable switches the menu to counting launches.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A stored count of nine makes the next open the tenth launch, which is still let through.
        Views.storeLaunchCount(9);
        BBSCCutsMenu tenth = open(BBSCCutsMenu.class);
        assertEquals(10, tenth.launchCount);
        assertNull(shadowOf(tenth).getNextStartedActivity());

        // The eleventh launch passes ten, so the menu opens BBSCUtil with type 3 and finishes.
        BBSCCutsMenu eleventh = open(BBSCCutsMenu.class);
        Intent lockOut = shadowOf(eleventh).getNextStartedActivity();
        assertEquals(BBSCUtil.class.getName(), lockOut.getComponent().getClassName());
        assertEquals(3, lockOut.getIntExtra("type", 0));
        assertTrue(eleventh.isFinishing());
    }

    @Test
    public void beefCutsShowsTableAndScaledDiagramAndLogsTouchedColour() {
        BBSCBeefCuts cuts = open(BBSCBeefCuts.class);
        // The layout is expected as an empty first group, the title table, then one table of a
        // header and six cuts.
        assertEquals(Arrays.asList(Collections.emptyList(), Arrays.asList("Beef Cuts"),
                Arrays.asList("Cut | Primal | Best cooked by", "Rib-eye | Rib | Grill, roast",
                        "Sirloin | Loin | Grill, pan-fry", "Tenderloin (fillet) | Loin | Roast, pan-fry",
                        "Brisket | Breast | Braise, smoke", "Chuck | Shoulder | Braise, stew",
                        "Silverside | Round | Pot roast")),
                guide(cuts, R.id.xml_beef_cuts_layout));

        Bitmap shown = cuts.scaledBitmap;
        // The int casts truncate the float dimensions, so the scaled bitmap must match the host
        // size in whole pixels.
        assertEquals((int) cuts.getResources().getDimension(R.dimen.beefcuts_image_host_width), shown.getWidth());
        assertEquals((int) cuts.getResources().getDimension(R.dimen.beefcuts_image_host_height), shown.getHeight());

        ShadowLog.clear();
        // Down time and event time share one uptime reading; a single ACTION_DOWN at (10, 20) is
        // enough for the diagram to log the colour under the touch.
        long now = SystemClock.uptimeMillis();
        cuts.findViewById(R.id.beef_cuts_diagram).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        // the placeholder diagram is solid 0x9e2a2b
        assertTrue(ShadowLog.getLogsForTag(cuts.logTag).stream()
                .anyMatch(log -> log.msg.equals("rgb color = 1584243")));
    }

    @Test
    public void lambAndPorkCutsShowTheirTables() {
        List<List<String>> lamb = guide(open(BBSCLambCuts.class), R.id.lamblayout);
        assertEquals(Arrays.asList("Lamb Cuts"), lamb.get(1));
        // Index 2 is the data table, and row 5 is its fifth cut after the header.
        assertEquals("Shank | Braise", lamb.get(2).get(5));

        List<List<String>> pork = guide(open(BBSCPorkCuts.class), R.id.porkcutslayout);
        assertEquals(Arrays.asList("Pork Cuts"), pork.get(1));
        assertEquals("Belly | Slow roast, braise", pork.get(2).get(4));
        // Pork has a fourth table holding only its safety note.
        assertEquals(Arrays.asList("Cook pork to 145°F (63°C) and rest 3 minutes"), pork.get(3));
    }

    @Test
    public void meatMenuRowsOpenTheirScreens() {
        BBSCMeatMenu menu = open(BBSCMeatMenu.class);
        ListView list = menu.findViewById(R.id.meatmenulist);
        // Seven rows, each reached through its label resolved from resources and checked against
        // the class it opens.
        assertEquals(7, list.getAdapter().getCount());
        Object[][] rows = {
                {R.string.gm, BBSCGMActivity.class}, {R.string.beef, BBSCBeefActivity.class},
                {R.string.lamb, BBSCLambActivity.class}, {R.string.pork, BBSCPorkActivity.class},
                {R.string.chix, BBSCChixActivity.class}, {R.string.game, BBSCGameActivity.class},
                {R.string.mainssteaks, BBSCSteaksActivity.class}};
        for (Object[] row : rows) {
            assertEquals(((Class<?>) row[1]).getName(),
                    Views.clickOpens(menu, Views.listRow(list, menu.getString((Integer) row[0]))));
        }
    }

    @Test
    public void temperatureScreensShowTheirRows() {
        // The ground-meat table is expected in full: a header and three rows.
        assertEquals(Arrays.asList("Done Temp | °F | °C | Rest time", "Beef, veal, lamb, pork | 160 | 71 | None",
                "Chicken, turkey | 165 | 74 | None", "Burgers (mixed meats) | 160 | 71 | None"),
                table(open(BBSCGMActivity.class), R.id.gmTable));

        BBSCChixActivity chix = open(BBSCChixActivity.class);
        assertHeaderReadable(chix, R.id.meat_cooking_comparisons_chicken_temps_table);
        List<String> chicken = table(chix, R.id.meat_cooking_comparisons_chicken_temps_table);
        // A header plus four chicken rows; row 3 is thighs, legs and wings.
        assertEquals(5, chicken.size());
        assertEquals("Thighs, legs, wings | 175 | 79 | 5 min", chicken.get(3));

        List<String> game = table(open(BBSCGameActivity.class), R.id.gameTable);
        // A header plus five game rows.
        assertEquals(6, game.size());
        assertEquals("Medium-rare | 135 | 57 | 10 min", game.get(2));
    }

    @Test
    public void beefLambAndPorkScreensShowTablesAndOpenTheirCuts() {
        BBSCBeefActivity beef = open(BBSCBeefActivity.class);
        assertHeaderReadable(beef, R.id.ground_meat_temps_table);
        assertHeaderReadable(beef, R.id.beef_cooking_times_table);
        // Row 3 of the ground-meat table on the beef screen is the medium setting.
        assertEquals("Medium | 145 | 63 | 15 min", table(beef, R.id.ground_meat_temps_table).get(3));
        assertEquals(Arrays.asList("Doneness | mins/lb | mins/kg | Plus", "Rare | 20 | 44 | 20",
                "Medium | 25 | 55 | 25", "Well done | 30 | 66 | 30"), table(beef, R.id.beef_cooking_times_table));
        assertEquals(BBSCBeefCuts.class.getName(),
                Views.clickOpens(beef, Views.button(beef.getWindow().getDecorView(), "Beef Cuts")));

        BBSCLambActivity lamb = open(BBSCLambActivity.class);
        assertEquals(6, table(lamb, R.id.lambtable).size());
        // Row 1 of the lamb cooking times is the pink setting.
        assertEquals("Pink | 20 | 44 | 20", table(lamb, R.id.cookingTimesTable).get(1));
        assertEquals(BBSCLambCuts.class.getName(),
                Views.clickOpens(lamb, Views.button(lamb.getWindow().getDecorView(), "Lamb Cuts")));

        BBSCPorkActivity pork = open(BBSCPorkActivity.class);
        assertEquals(Arrays.asList("Doneness | °F | °C | Rest time", "Pork chops, roasts | 145 | 63 | 3 min",
                "Ground pork | 160 | 71 | None", "Fresh ham | 145 | 63 | 3 min", "Cooked ham, reheated | 140 | 60 | None"),
                table(pork, R.id.porkcooktable));
        assertEquals(BBSCPorkCuts.class.getName(),
                Views.clickOpens(pork, Views.button(pork.getWindow().getDecorView(), "Pork Cuts")));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void tableTextKeepsItsDimensionSizeOnDenseScreens() {
        Object[][] screens = {{BBSCBeefActivity.class, R.id.beef_cooking_times_table},
                {BBSCChixActivity.class, R.id.meat_cooking_comparisons_chicken_temps_table},
                {BBSCGMActivity.class, R.id.gmTable}, {BBSCGameActivity.class, R.id.gameTable},
                {BBSCLambActivity.class, R.id.lambtable}, {BBSCPorkActivity.class, R.id.porkcooktable},
                {BBSCTempActivity.class, R.id.fahr_table}, {BBSCWeightActivity.class, R.id.weight_table}};
        float size = RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.base_text_size);
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<? extends Activity>) screen[0]);
            // The first cell of each listed table must use base_text_size.
            assertEquals(size, firstCell((TableLayout) a.findViewById((Integer) screen[1])).getTextSize(), 0.01f);
        }
        // The stew layout's third child is a table whose first cell must use title_text_size
        // instead.
        ViewGroup stew = open(BBSCStewActivity.class).findViewById(R.id.stewLinLay);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDimension(R.dimen.title_text_size),
                firstCell((TableLayout) stew.getChildAt(2)).getTextSize(), 0.01f);
    }

    @Test
    public void steaksBuyingAndMarinadeGuidesShowTheirData() {
        List<List<String>> steaks = guide(open(BBSCSteaksActivity.class), R.id.steaksLinLay);
        // Table 2, row 2 of the steaks guide is the medium-rare entry.
        assertEquals("Medium-rare | 3 to 4 min | 135°F / 57°C", steaks.get(2).get(2));

        List<List<String>> buying = guide(open(BBSCMeatBuyingActivity.class), R.id.meatbuyinglayout);
        assertEquals(Arrays.asList("Buying Meat"), buying.get(1));
        // Table 5 of the buying guide is a single "Look for" row.
        assertEquals(Arrays.asList("Look for | Pink to light red flesh and firm white fat"), buying.get(5));

        List<List<String>> marinades = guide(open(BBSCSauceActivity.class), R.id.sauceLinLay);
        assertEquals(Arrays.asList("Marinades & Rubs"), marinades.get(1));
        assertEquals(Arrays.asList("Barbecue dry rub (ribs, brisket, pork shoulder)"), marinades.get(6));
    }

    @Test
    public void cookingTechniquesRowsOpenGuidesWithTheirData() {
        BBSCCookTechMenu menu = open(BBSCCookTechMenu.class);
        ListView list = menu.findViewById(R.id.cook_tech_menu_listview);
        // Eight technique rows; each is followed to its guide, whose table 1 must be its title.
        assertEquals(8, list.getAdapter().getCount());
        Object[][] rows = {
                {R.string.roasting_upper_text, BBSCRoastActivity.class, R.id.roastlayout, "Roasting"},
                {R.string.braising_upper_text, BBSCBraiseActivity.class, R.id.xml_braise_linear_layout, "Braising"},
                {R.string.stewing_upper_text, BBSCStewActivity.class, R.id.stewLinLay, "Stewing"},
                {R.string.broiling_upper_text, BBSCBroilingActivity.class, R.id.xml_broil_linear_layout, "Broiling"},
                {R.string.barbecuing_upper_text, BBSCBbqActivity.class, R.id.xml_bbq_linear_layout, "Barbecue, Grilling and Smoking"},
                {R.string.pan_frying_upper_text, BBSCPanfryActivity.class, R.id.lportpanfrylayout, "Pan-Frying"},
                {R.string.tenderizing_upper_text, BBSCTenderActivity.class, R.id.tender, "Tenderizing"},
                {R.string.gravymaking_upper_text, BBSCGravyTech.class, R.id.gravyChart, "Gravy Making"}};
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) row[1];
            assertEquals(screen.getName(), Views.clickOpens(menu, Views.listRow(list, menu.getString((Integer) row[0]))));
            List<List<String>> tables = guide(open(screen), (Integer) row[2]);
            assertEquals(Arrays.asList((String) row[3]), tables.get(1));
            // More than two tables and a non-empty last one show the guide has content past the
            // leading empty group and title.
            assertTrue(tables.size() > 2 && !tables.get(tables.size() - 1).isEmpty());
        }
    }

    @Test
    public void parserGroupsRowsIntoTablesByType() {
        // TITLE and SECTION open a table of their own, and the next DATA or DATASC opens another;
        // HEADER, SB, SPACER and SECTION_RED open one that the DATA rows after them share.
        BBSCBbqActivity bbq = open(BBSCBbqActivity.class);
        // The expected groups are an empty one, the title, another empty one, the heat table with
        // its header, a table with one empty row, then the closing note.
        ViewGroup container = bbq.findViewById(R.id.xml_bbq_linear_layout);
        assertEquals(Arrays.asList(Collections.emptyList(), Arrays.asList("Barbecue, Grilling and Smoking"),
                Collections.emptyList(),
                Arrays.asList("Heat | Grill temperature | Use for",
                        "High (direct) | 450 to 550°F (230 to 290°C) | Steaks, chops, burgers",
                        "Medium (direct) | 350 to 450°F (180 to 230°C) | Chicken pieces, sausages",
                        "Low (indirect) | 225 to 275°F (110 to 135°C) | Ribs, brisket, pork shoulder"),
                Arrays.asList(""), Arrays.asList("Keep the lid closed when cooking indirectly")),
                Views.tables(container));
        // the IMAGE row shows its drawable in a sideways-scrolling view after the title's table
        HorizontalScrollView image = (HorizontalScrollView) container.getChildAt(3);
        // getCreatedFromResId shows the ImageView's background was loaded from bbq_grill.
        assertEquals(R.drawable.bbq_grill,
                shadowOf(((ImageView) image.getChildAt(0)).getBackground()).getCreatedFromResId());

        List<List<String>> roast = guide(open(BBSCRoastActivity.class), R.id.roastlayout);
        // Roast's table 2 holds five rows, starting with the dry-heat description.
        assertEquals(5, roast.get(2).size());
        assertEquals("Dry heat in an open pan, for tender joints with some fat", roast.get(2).get(0));
    }

    @Test
    public void dnpRowsStayHiddenAndGiveTheirValue() {
        BBSCBeefCuts cuts = open(BBSCBeefCuts.class);
        for (List<String> t : guide(cuts, R.id.xml_beef_cuts_layout)) {
            // The DNP value "beef" must not appear as any row of any visible table.
            assertFalse(t.contains("beef"));
        }
        // A new parser per file gives each file's DNP value, or "not found" when the file has
        // none, as lamb does here.
        assertEquals("beef", new XMLMultiParser(cuts, R.xml.beef_cut_guide).findDnpValue());
        assertEquals("gravy", new XMLMultiParser(cuts, R.xml.schemes).findDnpValue());
        assertEquals("not found", new XMLMultiParser(cuts, R.xml.lamb).findDnpValue());
        // parse() closes the shared parser
        assertEquals("not found", cuts.parser.findDnpValue());
    }

    /** Runs a screen's own private reader for an element name that its data does not hold. */
    static List<String> readMissing(Activity screen, int xml) throws Exception {
        // A new TableLayout that is never attached collects whatever rows the reader adds.
        TableLayout table = new TableLayout(screen);
        // The reader is private, so it is looked up by name with its exact parameter types and
        // made accessible; any change to that signature makes getDeclaredMethod throw
        // NoSuchMethodException.
        Method reader = screen.getClass().getDeclaredMethod("addRowsFromXml", TableLayout.class,
                XmlResourceParser.class, String.class);
        reader.setAccessible(true);
        // "venison" is used as a name that each of these XML files lacks, so the reader takes its
        // not-found path.
        reader.invoke(screen, table, screen.getResources().getXml(xml), "venison");
        return Views.rows(table);
    }

    @Test
    public void readersAddANotFoundRowWhereNoElementMatches() throws Exception {
        BBSCGMActivity gm = open(BBSCGMActivity.class);
        // Each screen adds a different string resource as its single not-found row.
        assertEquals(Arrays.asList(gm.getString(R.string.noFoodTempSetting)), readMissing(gm, R.xml.temperatures));
        BBSCPorkActivity pork = open(BBSCPorkActivity.class);
        assertEquals(Arrays.asList(pork.getString(R.string.porkham)), readMissing(pork, R.xml.porkdoneness));
        BBSCChixActivity chicken = open(BBSCChixActivity.class);
        assertEquals(Arrays.asList(chicken.getString(R.string.cutnotfoundstr)),
                readMissing(chicken, R.xml.meat_temp_reference));
    }
}
