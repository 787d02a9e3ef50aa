/*
 * Runs the app's splash, main menu and trial check under Robolectric, driving real activities and
 * reading back the intents they start. row finds a menu button by building each adapter view and
 * matching its label, and tapAndGetStarted clicks it and reduces the next started intent to a
 * string that can be compared. The trial tests share the private preferences file named after the
 * package. They seed or read the keys INITBOOL, INITTIME, USECT and LASTUSETIME around menu taps
 * or direct BBDemoCheck calls, so each assertion depends on the values written just before it.
 */
package com.norletro.bbmmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ListView;

import com.google.ads.AdView;
import com.norletro.bbscl.BBSCBuy;
import com.norletro.bbscl.BBSCCookTechMenu;
import com.norletro.bbscl.BBSCCutsMenu;
import com.norletro.bbscl.BBSCMeasMenu;
import com.norletro.bbscl.BBSCMeatBuyingActivity;
import com.norletro.bbscl.BBSCMeatMenu;
import com.norletro.bbscl.BBSCRoastPlan;
import com.norletro.bbscl.BBSCSauceActivity;
import com.norletro.bbscl.R;
import com.norletro.bbsharedresources.BBDemoCheck;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to age the stored trial timestamps.
     */
    static final long DAY = 86400000L;

    /** Taps the menu row whose label is the given string, through the app's own adapter. */
    static Button row(Activity activity, ListView list, int label) {
        // The label is matched against the resolved string, so a row is found by its displayed
        // text rather than by its position in the adapter.
        String text = activity.getString(label);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view on each call; the cast
            // requires every row up to the match to be a Button, else ClassCastException.
            Button b = (Button) list.getAdapter().getView(i, null, list);
            if (b.getText().toString().equals(text)) {
                return b;
            }
        }
        // Throwing here makes a missing or renamed row fail with its label rather than as a later
        // NullPointerException.
        throw new AssertionError("no row " + text);
    }

    static String tapAndGetStarted(Activity activity, Button b) {
        b.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what the
        // latest click started; a click that starts nothing gives null, and the next line then
        // throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Explicit intents reduce to the target class name; implicit ones such as market links
        // have no component and become "action data", for example ACTION_VIEW's string, a space,
        // then the URI, which the menu test rebuilds the same way.
        return started.getComponent() == null ? started.getAction() + " " + started.getDataString()
                : started.getComponent().getClassName();
    }

    @Test
    public void splashAnimatesThenOpensMenuAndFinishes() {
        BBMMDSplash splash = Robolectric.buildActivity(BBMMDSplash.class).setup().get();
        // Advancing the main looper by 500 ms is not enough for the splash to start the menu or
        // finish.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // A further 1000 ms, 1500 ms in all, passes the splash delay, so the menu intent is queued
        // and the splash is finishing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BBMMDMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The menu is built from the splash's own intent, so the intent is shown to really launch
        // it; nine rows are expected.
        BBMMDMenuActivity menu = Robolectric.buildActivity(BBMMDMenuActivity.class, next).setup().get();
        assertEquals(9, ((ListView) menu.findViewById(R.id.main_menu_listview)).getAdapter().getCount());
    }

    @Test
    public void menuRowsOpenTheirScreensAndMarketLinks() {
        BBMMDMenuActivity menu = Robolectric.buildActivity(BBMMDMenuActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.main_menu_listview);
        // The ad slot must be inflated as the ads library's AdView.
        assertTrue(menu.findViewById(R.id.adView) instanceof AdView);
        assertEquals(BBSCMeatBuyingActivity.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.buying_beef)));
        assertEquals(BBSCCutsMenu.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.cut_guides)));
        assertEquals(BBSCMeatMenu.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.meat_guide)));
        assertEquals(BBSCSauceActivity.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.marinades_rubs)));
        assertEquals(BBSCCookTechMenu.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.cooking_techniques)));
        assertEquals(BBSCRoastPlan.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.roast_planning)));
        assertEquals(BBSCMeasMenu.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.measurement_conversions)));
        // The two "more apps" rows start implicit VIEW intents on the publisher strings instead of
        // opening activities.
        assertEquals(Intent.ACTION_VIEW + " " + menu.getString(R.string.bb_pub_string),
                tapAndGetStarted(menu, row(menu, list, R.string.more_barbecue_apps)));
        assertEquals(Intent.ACTION_VIEW + " " + menu.getString(R.string.bbq_pub_string),
                tapAndGetStarted(menu, row(menu, list, R.string.more_bbq_apps)));
    }

    @Test
    public void trialTapsRecordUsesAndExpiredTrialOpensUpgrade() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The trial state is written and read directly in this file, so the test can both seed it
        // and check what the menu recorded.
        SharedPreferences trial = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

        BBMMDMenuActivity menu = Robolectric.buildActivity(BBMMDMenuActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.main_menu_listview);
        // On a fresh trial, one tap on marinades records one use.
        tapAndGetStarted(menu, row(menu, list, R.string.marinades_rubs));
        assertEquals(1, trial.getInt("USECT", 0));

        // a trial past its seven days and its ten uses
        trial.edit().putLong("INITTIME", System.currentTimeMillis() - 8 * DAY).putInt("USECT", 11)
                .putLong("LASTUSETIME", System.currentTimeMillis() - 2 * DAY).commit();
        // Rebuilding the menu makes it read the aged trial again, so its expired flag is set from
        // the stored values before any tap.
        menu = Robolectric.buildActivity(BBMMDMenuActivity.class).setup().get();
        list = menu.findViewById(R.id.main_menu_listview);
        // With the trial expired, the roast planning row opens BBSCBuy instead of its screen.
        assertEquals(BBSCBuy.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.roast_planning)));
        // marinades still open, and still record the use
        assertEquals(BBSCSauceActivity.class.getName(), tapAndGetStarted(menu, row(menu, list, R.string.marinades_rubs)));
        // USECT went from 11 to 12: the marinades tap counted, since the last use was two days
        // earlier.
        assertEquals(12, trial.getInt("USECT", 0));
    }

    @Test
    public void trialExpiresOnlyPastItsTimeAndItsUsesAndCountsOneUseADay() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        SharedPreferences trial = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        // One captured time keeps every stored timestamp consistent within the test.
        long now = System.currentTimeMillis();
        // Eight days old but only ten uses is not expired, because ten does not pass the limit of
        // 10.
        trial.edit().putBoolean("INITBOOL", true).putLong("INITTIME", now - 8 * DAY).putInt("USECT", 10).commit();
        assertFalse(new BBDemoCheck(app, "key", 7 * DAY, 10).isExpired());
        // Six days old with eleven uses is not expired, because the seven-day period has not
        // passed.
        trial.edit().putLong("INITTIME", now - 6 * DAY).putInt("USECT", 11).commit();
        assertFalse(new BBDemoCheck(app, "key", 7 * DAY, 10).isExpired());
        // Eight days and eleven uses passes both limits, so the trial is expired; either limit
        // alone is not enough.
        trial.edit().putLong("INITTIME", now - 8 * DAY).commit();
        assertTrue(new BBDemoCheck(app, "key", 7 * DAY, 10).isExpired());

        // A last use two days ago means the next recordUse falls on a new day.
        trial.edit().putLong("LASTUSETIME", now - 2 * DAY).commit();
        BBDemoCheck check = new BBDemoCheck(app, "key", 7 * DAY, 10);
        // The first recordUse counts, taking USECT from 11 to 12.
        check.recordUse();
        // The second recordUse is on the same day as the first, so USECT stays at 12 rather than
        // reaching 13.
        check.recordUse();
        assertEquals(12, trial.getInt("USECT", 0));
    }
}
