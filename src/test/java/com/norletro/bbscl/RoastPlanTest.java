/*
 * Robolectric tests that drive the roast planner screen as a user would and check what it shows
 * and starts. Picking spinner entries, radios, the weight bar and the serve time, then clicking
 * start, should open the cook-plan screen with a timed schedule. Bad choices should show a toast
 * and start nothing. The tests also cover the weight bar's bounds and held-button stepping,
 * choices kept between visits, the stored launch count that locks the planner out, time
 * formatting, cooking presets and temperature conversion. The helpers below are shared by every
 * test and build each screen fresh with setup().
 */
package com.norletro.bbscl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoastPlanTest {

    /**
     * Positions in the meat spinner's entries, as the tests pick them; the skipped positions are
     * not used here.
     */
    static final int BEEF_BONE_IN = 0, BEEF_BONELESS = 1, HAM = 3, TURKEY = 7, STUFFED_TURKEY = 8;

    static BBSCRoastPlan open() {
        return Robolectric.buildActivity(BBSCRoastPlan.class).setup().get();
    }

    /** Picks the spinners' entries; their listeners run on the next layout. */
    static void pick(BBSCRoastPlan plan, int meat, int doneness, int method) {
        plan.meatSpinner.setSelection(meat);
        plan.doneSpinner.setSelection(doneness);
        plan.methodSpinner.setSelection(method);
        // Setting a spinner selection posts its listener, so the main looper is drained here;
        // otherwise the planner's fields such as cut would still hold the old choice when the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Progress counts tens of grams, so 200 is 2000 g and 100 is 1.0 kg, shown as 2lbs 3.
     */
    static void setWeight(BBSCRoastPlan plan, int tensOfGrams) {
        ((SeekBar) plan.findViewById(R.id.weightSeekBar)).setProgress(tensOfGrams);
    }

    static String line(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void startBuildsTheTimedPlanThatTheCookPlanShows() {
        BBSCRoastPlan plan = open();
        // Boneless beef, doneness entry 1 and method entry 0, with the meat coming from the fridge
        // and a serve time of 18:00.
        pick(plan, BEEF_BONELESS, 1, 0);
        plan.refRadio.setChecked(true);
        plan.conRadio.setChecked(true);
        setWeight(plan, 200);
        plan.timePicker.setCurrentHour(18);
        plan.timePicker.setCurrentMinute(0);
        plan.startButton.performClick();

        Intent started = shadowOf(plan).getNextStartedActivity();
        assertEquals(BBSCCookplanActivity.class.getName(), started.getComponent().getClassName());
        BBSCCookplanActivity cookplan = Robolectric.buildActivity(BBSCCookplanActivity.class, started).setup().get();
        // 2000 g = 4lbs 7oz; medium-rare from the fridge: 22 min/lb * 115/95 -> 118 + 27 minutes
        assertEquals("This is a cookplan for your Beef (Boneless). The meat is done when its internal "
                + "temperature is 135\u00b0F/57\u00b0C.", line(cookplan, R.id.cookplan_intro));
        // The schedule is laid out backwards from serving at 18:00. Carving starts 5 minutes
        // earlier at 17:55 and the 60-minute rest starts at 16:55. The 145-minute roast begins at
        // 14:30, and the 25-minute preheat begins at 14:05.
        assertEquals("02:05pm: Preheat oven to 475\u00b0F/245\u00b0C for 25 minutes", line(cookplan, R.id.cookplan_ph));
        assertTrue(line(cookplan, R.id.cookplan_into_oven).startsWith("02:30pm: Put your meat into the oven and "
                + "immediately reduce heat to 325\u00b0F/165\u00b0C. Roast for 2 hours and 25 minutes, or until your "
                + "meat thermometer reaches 125\u00b0F/52\u00b0C."));
        assertEquals("04:55pm: Remove from oven and rest for at least 60 minutes", line(cookplan, R.id.cookplan_out_of_oven));
        assertEquals("05:55pm: Start carving", line(cookplan, R.id.cookplan_carve_now));
        assertEquals("06:00pm: Serve", line(cookplan, R.id.cookplan_serve));
    }

    @Test
    public void warningsShowAToastAndBuildNoPlan() {
        BBSCRoastPlan plan = open();
        // Ham with method entry 0 is refused before any room-temperature check.
        pick(plan, HAM, 0, 0);
        plan.startButton.performClick();
        assertEquals("Searing is not recommended for Ham or Gammon, use Constant Temperature instead",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plan).getNextStartedActivity());

        pick(plan, BEEF_BONELESS, 2, 0);
        plan.roomRadio.setChecked(true);
        plan.tempInput.setText("150");
        plan.startButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You entered 150as room temperature."));
        // The rejected room temperature is replaced with 65 in the field, so the user sees the
        // fallback value.
        assertEquals("65", plan.tempInput.getText().toString());
        assertNull(shadowOf(plan).getNextStartedActivity());

        // the same room at 70 builds the plan
        plan.tempInput.setText("70");
        plan.startButton.performClick();
        assertEquals(BBSCCookplanActivity.class.getName(),
                shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightBarShowsBothUnitsWithinBoundsAndHeldButtonsStep() {
        BBSCRoastPlan plan = open();
        // the stored default of 26 is below the bar's lower bound
        assertEquals(50, plan.weightProgress);
        setWeight(plan, 100);
        assertEquals("2lbs 3", plan.weightLbsText.getText().toString());
        assertEquals("1.0", plan.weightKgText.getText().toString());
        setWeight(plan, 10);
        // Values outside the bar are clamped: 10 rises to the lower bound of 50 and 1500 falls to
        // the upper bound of 1450.
        assertEquals(50, plan.weightProgress);
        setWeight(plan, 1500);
        assertEquals(1450, plan.weightProgress);

        setWeight(plan, 500);
        hold(plan.weightUpButton, MotionEvent.ACTION_DOWN);
        // After half a second of holding, the up button has stepped once, from 500 to 501. Holding
        // longer repeats the step more than ten times within the next 1.5 seconds.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(501, plan.weightProgress);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        int held = plan.weightProgress;
        assertTrue(held > 510);
        hold(plan.weightUpButton, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Releasing the button stops the repeat, so a further second of idling leaves the value
        // unchanged.
        assertEquals(held, plan.weightProgress);

        hold(plan.weightDownButton, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // A cancel also ends the repeat, just as a release does.
        hold(plan.weightDownButton, MotionEvent.ACTION_CANCEL);
        int lowered = plan.weightProgress;
        assertTrue(lowered < held - 10);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(lowered, plan.weightProgress);
    }

    /**
     * Builds one touch event stamped with the current uptime at point (5, 5) with no meta state,
     * and delivers it straight to the button's touch handling.
     */
    static void hold(View button, int action) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5f, 5f, 0));
    }

    @Test
    public void choicesAreKeptBetweenVisits() {
        // The controller is kept so the first screen can be paused, stopped and destroyed. That
        // shows the choices survive into a new instance rather than living only in the old one.
        ActivityController<BBSCRoastPlan> first = Robolectric.buildActivity(BBSCRoastPlan.class).setup();
        BBSCRoastPlan plan = first.get();
        pick(plan, HAM, 3, 1);
        plan.weightScaleSpinner.setSelection(1);
        plan.fanRadio.setChecked(true);
        plan.refRadio.setChecked(true);
        setWeight(plan, 150);
        plan.timePicker.setCurrentHour(19);
        plan.timePicker.setCurrentMinute(30);
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        BBSCRoastPlan again = open();
        assertEquals(HAM, again.meatSpinner.getSelectedItemPosition());
        assertEquals(3, again.doneSpinner.getSelectedItemPosition());
        assertEquals(1, again.methodSpinner.getSelectedItemPosition());
        assertEquals(1, again.weightScaleSpinner.getSelectedItemPosition());
        // ham needs no doneness: its controls stay hidden
        assertEquals(View.GONE, again.doneSpinner.getVisibility());
        assertTrue(again.fanRadio.isChecked());
        assertTrue(again.refRadio.isChecked());
        assertEquals(150, again.weightProgress);
        assertEquals(19, (int) again.timePicker.getCurrentHour());
        assertEquals(30, (int) again.timePicker.getCurrentMinute());
    }

    @Test
    public void storedLaunchCountPastTheLimitLocksThePlannerOut() {
        // Views.storeLaunchCount writes the count into the same store the planner reads at launch.
        // A count of 11 makes the planner open the lock-out screen with type 3 and finish.
        Views.storeLaunchCount(11);
        BBSCRoastPlan plan = open();
        Intent lockOut = shadowOf(plan).getNextStartedActivity();
        assertEquals(BBSCUtil.class.getName(), lockOut.getComponent().getClassName());
        assertEquals(3, lockOut.getIntExtra("type", 0));
        assertTrue(plan.isFinishing());
    }

    @Test
    public void debugLaunchesRaiseTheStoredCountUntilThePlanLocksOut() {
        // With the app marked debuggable, a stored count of 10 does not lock the planner out at
        // launch. The launch raises the count past 10 instead.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Views.storeLaunchCount(10);
        BBSCRoastPlan plan = open();
        assertNull(shadowOf(plan).getNextStartedActivity());
        assertTrue(plan.licenseFlagTwo > 10);
        plan.startButton.performClick();
        // the lock-out screen opens and the planner finishes; the plan itself is still launched after it
        assertEquals(BBSCCookplanActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
        assertEquals(BBSCUtil.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plan.isFinishing());

        // the raised count was stored: the next visit is locked out at once
        BBSCRoastPlan next = open();
        assertEquals(BBSCUtil.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void weightInKilogramsShowsUnderACommaDecimalLocale() {
        BBSCRoastPlan plan = open();
        setWeight(plan, 250);
        assertEquals("2.5", plan.weightKgText.getText().toString());
    }

    @Test
    public void formatTimeWrapsBeforeMidnightAndMarksAfternoons() {
        BBSCRoastPlan plan = open();
        // formatTime takes minutes from midnight and returns the time in bold. -30 wraps to
        // 11:30pm, 545 is 9 hours 5 minutes (09:05am) and 810 is 13:30 (01:30pm). Once the system
        // setting asks for 24-hour time, 810 shows as 13:30.
        assertEquals("<b>11:30pm</b>", plan.formatTime(-30));
        assertEquals("<b>09:05am</b>", plan.formatTime(545));
        assertEquals("<b>01:30pm</b>", plan.formatTime(810));
        Settings.System.putString(plan.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("<b>13:30</b>", plan.formatTime(810));
    }

    @Test
    public void presetsFollowDonenessCutAndWeight() {
        BBSCRoastPlan plan = open();
        // Bone-in rare gives 18 minutes per pound and 130°F, while boneless medium gives 25
        // minutes per pound and 145°F. A bone-in game bird adds 30 extra roasting minutes.
        plan.cut = "Bone-in";
        plan.doneness = "rare";
        plan.applyDonenessPreset();
        assertEquals(18f, plan.minutesPerPoundA, 0.001f);
        assertEquals(130, plan.meatTempF);
        plan.cut = "Boneless";
        plan.doneness = "medium";
        plan.applyDonenessPreset();
        assertEquals(25f, plan.minutesPerPoundA, 0.001f);
        assertEquals(145, plan.meatTempF);
        plan.cut = "Bone-in";
        plan.applyGameBirdPreset();
        assertEquals(30f, plan.extraRoastMinutes, 0.001f);

        pick(plan, TURKEY, 0, 1);
        // Each pair is a weightMultiplier and the minutes per pound it should yield. For example,
        // 9 gives 21 and 31 gives 12, and no extra minutes are added for an unstuffed turkey.
        float[][] bands = {{9f, 21f}, {11f, 18f}, {13f, 16f}, {15f, 15f}, {20f, 14f}, {22f, 13f}, {31f, 12f}};
        for (float[] band : bands) {
            plan.weightMultiplier = band[0];
            plan.applyTurkeyPreset();
            assertEquals(band[1], plan.minutesPerPoundA, 0.001f);
            assertEquals(0f, plan.extraRoastMinutes, 0.001f);
        }
        // A stuffed turkey keeps the band's rate but adds 30 extra minutes.
        pick(plan, STUFFED_TURKEY, 0, 1);
        plan.applyTurkeyPreset();
        assertEquals(30f, plan.extraRoastMinutes, 0.001f);
    }

    @Test
    public void temperaturesConvertBothWays() {
        BBSCRoastPlan plan = open();
        // Conversion drops the fraction. 65°F is 18.3°C, which becomes 18, and 160°F is 71.1°C,
        // which becomes 71. The default room temperature in Celsius is 18.
        assertEquals(18, plan.toCelsius(65));
        assertEquals(71, plan.toCelsius(160));
        assertEquals(18, plan.defaultTempC);
        plan.tempInput.setText("70");
        assertEquals(70, plan.readInputTempF());
        plan.tempScaleSpinner.setSelection(1);
        plan.tempInput.setText("20");
        // Once the scale spinner is set to Celsius, the input is converted to Fahrenheit and
        // truncated. 20°C gives 68, and 21°C is 69.8, which gives 69.
        assertEquals(68, plan.readInputTempF());
        plan.tempInput.setText("21");
        assertEquals(69, plan.readInputTempF());
    }

    @Test
    public void selectedMeatSetsTheCut() {
        BBSCRoastPlan plan = open();
        // Choosing bone-in beef sets the cut and shows the doneness spinner; ham hides it, as the
        // earlier visit test checks.
        pick(plan, BEEF_BONE_IN, 0, 0);
        assertEquals("Bone-in", plan.cut);
        assertEquals(View.VISIBLE, plan.doneSpinner.getVisibility());
        pick(plan, BEEF_BONELESS, 0, 0);
        assertEquals("Boneless", plan.cut);
        assertFalse(plan.isPoultry("Beef (Boneless)"));
    }
}
