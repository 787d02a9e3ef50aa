/*
 * Checks the two purchase screens: BBSCBuy, the trial upgrade prompt, and BBSCUtil, the licence
 * lock-out. Each screen's buy button must start an ACTION_VIEW intent on a market string resource
 * without finishing, while cancel and quit must finish the activity. lockOut builds BBSCUtil from
 * an explicit intent and adds the "type" extra only when one is given, so passing null tests the
 * screen's default.
 */
package com.norletro.bbscl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

    /**
     * Reads the text of the TextView with the given id.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeScreenBuysThroughMarketOrCloses() {
        BBSCBuy buy = Robolectric.buildActivity(BBSCBuy.class).setup().get();
        assertEquals(buy.getString(R.string.thanks_for_using_beta_version), text(buy, R.id.results_view_text));
        assertEquals(buy.getString(R.string.by_purchasing_full_version), text(buy, R.id.results_view_title));
        assertEquals(buy.getString(R.string.no_buy_however), text(buy, R.id.cancel_results_popup));

        // The buy button sits under the copy_and_close_button id but is labelled
        // buy_full_version_button.
        Button buyButton = buy.findViewById(R.id.copy_and_close_button);
        assertEquals(buy.getString(R.string.buy_full_version_button), buyButton.getText().toString());
        buyButton.performClick();
        Intent market = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(buy.getString(R.string.bb_pub_string), market.getDataString());
        // Starting the market intent does not finish the upgrade screen.
        assertFalse(buy.isFinishing());

        // Tapping the cancel text finishes the screen.
        buy.findViewById(R.id.cancel_results_popup).performClick();
        assertTrue(buy.isFinishing());
    }

    static BBSCUtil lockOut(Integer type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSCUtil.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(BBSCUtil.class, intent).setup().get();
    }

    @Test
    public void lockOutTitleFollowsTheType() {
        // No extra and type 1 both give the not-licensed title; type 2 gives the verification
        // message; 3 and the unlisted 9 both give the piracy title.
        assertEquals("Application Not Licensed", text(lockOut(null), R.id.utilTitle));
        assertEquals("Application Not Licensed", text(lockOut(1), R.id.utilTitle));
        BBSCUtil unverified = lockOut(2);
        assertEquals("License Verification Unsuccessful", text(unverified, R.id.utilTitle));
        assertTrue(text(unverified, R.id.utilMessage).startsWith("This application has not been able to verify"));
        assertEquals("Suspected Piracy", text(lockOut(3), R.id.utilTitle));
        assertEquals("Suspected Piracy", text(lockOut(9), R.id.utilTitle));
    }

    @Test
    public void lockOutPurchaseOpensMarketAndQuitCloses() {
        BBSCUtil util = lockOut(1);
        assertTrue(text(util, R.id.utilMessage).startsWith("This application is not licensed"));
        assertEquals("Purchase", text(util, R.id.utilPurchaseButton));
        util.findViewById(R.id.utilPurchaseButton).performClick();
        Intent market = shadowOf(util).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The lock-out's market link is marketDetailsUrl, not the publisher string that BBSCBuy
        // opens.
        assertEquals(util.getString(R.string.marketDetailsUrl), market.getDataString());

        assertEquals("Quit", text(util, R.id.utilQuitButton));
        util.findViewById(R.id.utilQuitButton).performClick();
        // Quit finishes the lock-out screen.
        assertTrue(util.isFinishing());
    }
}
