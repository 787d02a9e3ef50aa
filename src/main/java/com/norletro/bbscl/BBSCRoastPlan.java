/*
 * Plans a roast backwards from a chosen serving time. onCreate binds the spinners, radio buttons,
 * text fields, time picker and weight seek bar, then restores their saved state from the planner
 * preferences. The apply*Preset methods overwrite the shared oven temperature and timing fields.
 * buildCookplan reads those fields with the serve time and weight, subtracts the buffer, rest,
 * roast and preheat spans in turn, and passes the step texts in a Bundle to BBSCCookplanActivity.
 * The nested SeekBarWeight keeps the weight bar in range, shows it in pounds and kilograms, and
 * records it for saving.
 */
package com.norletro.bbscl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.PreferenceObfuscator;
import com.android.vending.licensing.ServerManagedPolicy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class BBSCRoastPlan extends Activity {
    //general housekeeping
    String tag = this.getClass().getSimpleName();

    //state tracking variables
    String doneness = "";
    /**
     * Only the exact value "Bone-in" has an effect: four presets scale both the per-weight and the
     * flat roast minutes by 0.9, and applyGameBirdPreset sets both to 30 instead.
     */
    String cut = "";
    /**
     * Seek-bar position; formatKilograms divides it by 100 for the kilogram text, so 150 shows as
     * 1.5. SeekBarWeight keeps it between 50 and 1450.
     */
    int weightProgress = 1;
    /**
     * Weight factor for roast time: buildCookplan multiplies it by minutesPerPoundA, and
     * applyTurkeyPreset picks its per-weight rate from the band it falls in.
     */
    float weightMultiplier = 1f;
    float ovenFactor = 0.85f;
    String tempNote = "";
    /**
     * Serve time; buildCookplan turns it into minutes after midnight as hour * 60 + minute, so
     * 18:30 is 1110.
     */
    int hour = 0;
    int minute = 0;
    int referenceTempF = 65;
    int sideTempF = 35;
    int meatTempF = 160;
    String roomTempLabel = "Room Temperature";
    int sideTempMinutes = 20;
    /**
     * Planner settings file, separate from the PREFS_FILE_NAME store that holds the license
     * counter.
     */
    String prefsFileName = "PlannerPrefs";
    Context context = this;

    //default oven temperatures (F) and timing components (minutes)
    int preheatTempF = 425;
    /**
     * When fanRadio is checked, buildCookplan copies altReduceTempF into reduceTempF and
     * altRoastTempF into altPreheatTempF before converting and printing them.
     */
    int reduceTempF = 350;
    int altReduceTempF = 325;
    int altPreheatTempF = 375;
    int altRoastTempF = 350;
    /**
     * None of the presets here change it, so the preheat step lands 25 minutes before the meat
     * goes in unless other code sets it.
     */
    int preheatMinutes = 25;
    /**
     * Roast time is round(minutesPerPoundA * weightMultiplier) plus round(extraRoastMinutes), so
     * extraRoastMinutes is a flat amount added once, not per unit of weight.
     */
    float minutesPerPoundA = 20f;
    float extraRoastMinutes = 20f;
    /**
     * Both are subtracted from the serve time in buildCookplan: bufferMinutes gives the carving
     * time, and restMinutes then gives the time to take the meat out.
     */
    int restMinutes = 10;
    int bufferMinutes = 5;
    float weightFactor = 1f;

    //Vitals
    int defaultTempF = 65;
    /**
     * Instance fields initialise in order, so defaultTempF is already 65 here and this becomes
     * toCelsius(65) = 18.
     */
    int defaultTempC = toCelsius(defaultTempF);
    float fatFactor = 0.85f;


    //Misc
    int weightLbs = 1;
    int weightOz = 1;
    /**
     * Maps a Fahrenheit oven setting to the Celsius figure printed beside it; populateOvenTable
     * fills it.
     */
    HashMap<Integer, Integer> tempConversionMap = new HashMap<Integer, Integer>();
    Boolean geekMode = false;
    int repeatStartCount = 18;
    int repeatDelayMillis = 50;
    /**
     * Parsed in onCreate from the licensing preference store. A value above 10, either here or in
     * licenseFlagTwo during buildCookplan, starts BBSCUtil with type 3 and finishes this activity.
     */
    long licenseFlag = 0;
    long licenseFlagTwo = 0;
	
	//convenience wrappers for functions
	void showToast(String s) {
		Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
	}
	public float multiply(float a, float b) {
		return a * b;
	}
	
	/**
	 * Turns minutes after midnight into bold "HH:MM" markup. A negative value is moved into the
	 * previous day by adding 1440: -30 becomes 1410, shown as 23:30, or 11:30pm in 12-hour mode.
	 */
	public String formatTime(int minutes) {
		String newHour = "";
		int hours = 0;
		int tempMinutes = 0;
		if (minutes < 0) {
			hours = (minutes + 1440) / 60;
			tempMinutes = (minutes + 1440) % 60;
		} else {
			hours = minutes / 60;
			tempMinutes = minutes % 60;
		}
    	newHour = padTwoDigits(hours);
    	String newMinute = padTwoDigits(tempMinutes);
    	String newTime = "";

        // In 12-hour mode the hour runs 1–12, with "am" before noon and "pm" from noon, so 810
        // minutes shows as 01:30pm.
        if (DateFormat.is24HourFormat(context)) {
            newTime = "<b>" + newHour + ":" + newMinute + "</b>";
        } else {
        	// (hours + 11) % 12 + 1 maps 0 to 12 and 13 to 1, so 30 minutes after midnight shows
        	// as 12:30am and 720 shows as 12:00pm.
        	newHour = padTwoDigits((hours + 11) % 12 + 1);
        	if (hours > 11) {
        		newTime = "<b>" + newHour + ":" + newMinute + "pm" + "</b>";
        	} else {
        		newTime = "<b>" + newHour + ":" + newMinute + "am" + "</b>";
        	}
        }
    	return newTime;
	}

    /**
     * Resets every oven temperature and timing field to the doneness-based set (475 preheat, 325
     * roast, 30 minutes of rest). It then picks the per-weight minutes, target temperature and
     * weightFactor from doneness. It reads doneness and cut, so both must be set before the call.
     */
    public void applyDonenessPreset() {
        //constants for all donenesses
        preheatTempF = 475;
        reduceTempF = 325;
        altReduceTempF = 300;
        altPreheatTempF = 350;
        altRoastTempF = 325;
        restMinutes = 30;
        bufferMinutes = 5;
		minutesPerPoundA = 25f;
		extraRoastMinutes = 25f;

        //default settings
        meatTempF = 145;
		weightFactor = 1.375f;

        // Any doneness string not matched below, such as an empty one, keeps the 25-minute, 145°F
        // defaults.
        if (doneness.equals("rare")) {
        	minutesPerPoundA = 20f;
        	extraRoastMinutes = 20f;
        	meatTempF = 130;
			weightFactor = 1.5f;
        } else if (doneness.equals("medium-rare")) {
        	minutesPerPoundA = 22f;
        	extraRoastMinutes = 22f;
        	meatTempF = 135;
			weightFactor = 1.42f;
        } else if (doneness.equals("medium-well")) {
        	minutesPerPoundA = 27f;
        	extraRoastMinutes = 27f;
        	meatTempF = 160;
			weightFactor = 1.34f;
        } else if (doneness.equals("well-done")) {
        	minutesPerPoundA = 30f;
        	extraRoastMinutes = 30f;
        	meatTempF = 170;
			weightFactor = 1.286f;
        }
        // Bone-in shortens both time terms by ten percent: the medium-rare 22 becomes 19.8 per
        // unit and 19.8 flat, and buildCookplan rounds each one separately.
        if (cut.equals("Bone-in")) {
        	minutesPerPoundA = minutesPerPoundA * 0.9f;
        	extraRoastMinutes = extraRoastMinutes * 0.9f;
        }

    }

    /**
     * Case-sensitive substring test against eight words, so "Stuffed Turkey" matches while
     * "chicken" in lower case does not. A null argument throws from contains.
     */
    public boolean isPoultry(String s) {
        String[] poultryItems = new String[8];
        poultryItems[0] = "Chicken";
        poultryItems[1] = "Ham";
        poultryItems[2] = "Turkey";
        poultryItems[3] = "Pork";
        poultryItems[4] = "Duck";
        poultryItems[5] = "Goose";
        poultryItems[6] = "Guinea";
        poultryItems[7] = "Pheasant";
        boolean ip = false;

        for (int i = 0; i < poultryItems.length; i++) {
            if (s.contains(poultryItems[i])) {
                ip = true;
            }
        }
        return ip;
    }

    /**
     * Rounds (f - 32) / 9 * 5 in float, so 145 gives 62.8 and returns 63, and 130 gives 54.4 and
     * returns 54.
     */
    public int toCelsius(int f) {
        return Math.round(((f - 32f) / 9f) * 5);
    }

    /**
     * Fixed preset that ignores doneness and cut: a 180°F target and 10 minutes of rest, with 20
     * minutes per unit of weight plus a flat 20.
     */
    public void applySmallRoastPreset() {
        preheatTempF = 475;
        reduceTempF = 350;
        altReduceTempF = 325;
        altPreheatTempF = 375;
        altRoastTempF = 350;
        minutesPerPoundA = 20f;
        extraRoastMinutes = 20f;
        restMinutes = 10;
        bufferMinutes = 5;
        meatTempF = 180;
		weightFactor = 1.174f;
    }

    /**
     * Adds one leading zero below 10, so 7 becomes "07" and 12 stays "12".
     */
    public String padTwoDigits(int t) {
        String d = String.valueOf(t);
        if (t < 10) {
            d = "0" + d;
        }
        return d;
    }

    /**
     * Fixed preset that ignores doneness and cut. Unlike applySmallRoastPreset, it uses 25 minutes
     * per unit plus 25, 15 minutes of rest and a 160°F target.
     */
    public void applyBoneInPreset() {
        preheatTempF = 475;
        reduceTempF = 350;
        altReduceTempF = 325;
        altPreheatTempF = 375;
        altRoastTempF = 350;
        minutesPerPoundA = 25f;
        extraRoastMinutes = 25f;
        restMinutes = 15;
        bufferMinutes = 5;
        meatTempF = 160;
		weightFactor = 1.174f;
    }

    /**
     * Fixed preset that ignores doneness and cut; with a weightMultiplier of 6 it gives round(20 *
     * 6) + 20 = 140 minutes of roasting.
     */
    public void applyLargeRoastPreset() {
        preheatTempF = 475;
        reduceTempF = 350;
        altReduceTempF = 325;
        altPreheatTempF = 375;
        altRoastTempF = 350;
        minutesPerPoundA = 20f;
        extraRoastMinutes = 20f;
        restMinutes = 15;
        bufferMinutes = 5;
        meatTempF = 160;
		weightFactor = 1.174f;
    }

    /**
     * Same figures as applyLargeRoastPreset except for a 5-minute rest, which moves the time the
     * meat comes out 10 minutes later.
     */
    public void applyLowHeatPreset() {
        preheatTempF = 475;
        reduceTempF = 350;
        altReduceTempF = 325;
        altPreheatTempF = 375;
        altRoastTempF = 350;
        minutesPerPoundA = 20f;
        extraRoastMinutes = 20f;
        restMinutes = 5;
        bufferMinutes = 5;
        meatTempF = 160;
		weightFactor = 1.174f;
    }

    /**
     * Fixed preset that ignores doneness and cut, with 25 minutes per unit plus 25 and a 30-minute
     * rest before carving.
     */
    public void applyHighHeatPreset() {
        preheatTempF = 475;
        reduceTempF = 350;
        altReduceTempF = 325;
        altPreheatTempF = 375;
        altRoastTempF = 350;
        minutesPerPoundA = 25f;
        extraRoastMinutes = 25f;
        restMinutes = 30;
        bufferMinutes = 5;
        meatTempF = 160;
		weightFactor = 1.174f;
    }

    /**
     * With 60 minutes of rest, a serve time of 18:00 puts the time the meat comes out at 16:55,
     * after the 5-minute buffer.
     */
    public void applyTimedPreset() {
        //like the doneness preset, but with 60 minutes of rest
        //constants for all donenesses
        preheatTempF = 475;
        reduceTempF = 325;
        altReduceTempF = 300;
        altPreheatTempF = 350;
        altRoastTempF = 325;
        restMinutes = 60;
        bufferMinutes = 5;
        minutesPerPoundA = 25f;
        extraRoastMinutes = 25f;

        //default settings
        meatTempF = 145;
		weightFactor = 1.375f;

        if (doneness.equals("rare")) {
        	minutesPerPoundA = 20f;
        	extraRoastMinutes = 20f;
        	meatTempF = 130;
			weightFactor = 1.5f;
        } else if (doneness.equals("medium-rare")) {
        	minutesPerPoundA = 22f;
        	extraRoastMinutes = 22f;
        	meatTempF = 135;
			weightFactor = 1.42f;
        } else if (doneness.equals("medium-well")) {
        	minutesPerPoundA = 27f;
        	extraRoastMinutes = 27f;
        	meatTempF = 160;
			weightFactor = 1.34f;
        } else if (doneness.equals("well-done")) {
        	minutesPerPoundA = 30f;
        	extraRoastMinutes = 30f;
        	meatTempF = 170;
			weightFactor = 1.286f;
        }
        if (cut.equals("Bone-in")) {
        	minutesPerPoundA = minutesPerPoundA * 0.9f;
        	extraRoastMinutes = extraRoastMinutes * 0.9f;
        }
    }

    /**
     * Fixed preset that ignores doneness and cut. It uses the lower 325/300 roast temperatures of
     * the doneness presets, with 20 minutes per unit plus 20.
     */
    public void applyQuickPreset() {
        preheatTempF = 475;
        reduceTempF = 325;
        altReduceTempF = 300;
        altPreheatTempF = 350;
        altRoastTempF = 325;
        minutesPerPoundA = 20f;
        extraRoastMinutes = 20f;
        restMinutes = 15;
        bufferMinutes = 5;
		weightFactor = 1.32f;
        meatTempF = 160;
    }

    /**
     * Same doneness table and Bone-in scaling as applyDonenessPreset, but with a 45-minute rest.
     */
    public void applyDoubleRestPreset() {
        //constants for all donenesses
        preheatTempF = 475;
        reduceTempF = 325;
		altReduceTempF = 300;
        altPreheatTempF = 350;
		altRoastTempF = 325;
		minutesPerPoundA = 25f;
		extraRoastMinutes = 25f;
		meatTempF = 145;
		weightFactor = 1.375f;
		restMinutes = 45;
		bufferMinutes = 5;

        if (doneness.equals("rare")) {
        	minutesPerPoundA = 20f;
        	extraRoastMinutes = 20f;
        	meatTempF = 130;
			weightFactor = 1.5f;
        } else if (doneness.equals("medium-rare")) {
        	minutesPerPoundA = 22f;
        	extraRoastMinutes = 22f;
        	meatTempF = 135;
			weightFactor = 1.42f;
        } else if (doneness.equals("medium-well")) {
        	minutesPerPoundA = 27f;
        	extraRoastMinutes = 27f;
        	meatTempF = 160;
			weightFactor = 1.34f;
        } else if (doneness.equals("well-done")) {
        	minutesPerPoundA = 30f;
        	extraRoastMinutes = 30f;
        	meatTempF = 170;
			weightFactor = 1.286f;
        }
        if (cut.equals("Bone-in")) {
        	minutesPerPoundA = minutesPerPoundA * 0.9f;
        	extraRoastMinutes = extraRoastMinutes * 0.9f;
        }
    }

    /**
     * For Bone-in, both time terms are set to 30 rather than scaled, so bone-in takes longer per
     * unit here than the 22 used otherwise.
     */
    public void applyGameBirdPreset() {
    	preheatTempF = 475;

		reduceTempF = 350;
		altReduceTempF = 325;
		altPreheatTempF = 375;
		altRoastTempF = 350;

		minutesPerPoundA = 22f;
		extraRoastMinutes = 20f;
		restMinutes = 30;
		bufferMinutes = 5;
		meatTempF = 160;
		weightFactor = 1.32f;
		if (cut.equals("Bone-in")) {
			minutesPerPoundA = 30f;
			extraRoastMinutes = 30f;
		}
    }

    /**
     * Does not set altReduceTempF or altRoastTempF, so with fanRadio checked buildCookplan copies
     * in whatever those still hold. The per-unit rate falls as weight rises. Lower bands test with
     * < and upper ones with <=, so exactly 20 gets 14 and 20.5 gets 13, and 15 gets round(15 * 15)
     * = 225 minutes. It reads meatSpinner, so it must run after onCreate has bound that spinner.
     */
    public void applyTurkeyPreset() { //turkey is special
    	preheatTempF = 475;
		reduceTempF = 325;
		altPreheatTempF = 325;
		minutesPerPoundA = 21f;
		extraRoastMinutes = 0f;
		restMinutes = 45;
		bufferMinutes = 15;
		meatTempF = 175;
		weightFactor = 1.27f;
        //extraRoastMinutes should be 0 here for unstuffed turkeys
        if (weightMultiplier < 10) {
            minutesPerPoundA = 21f;
        } else if (weightMultiplier < 12) {
            minutesPerPoundA = 18f;
        } else if (weightMultiplier < 14) {
            minutesPerPoundA = 16f;
        } else if (weightMultiplier < 18) {
            minutesPerPoundA = 15f;
        } else if (weightMultiplier <= 20) {
            minutesPerPoundA = 14f;
        } else if (weightMultiplier <= 24) {
            minutesPerPoundA = 13f;
        } else if (weightMultiplier <= 30) {
            minutesPerPoundA = 13f;
        } else {
            minutesPerPoundA = 12f;
        }
        // extraRoastMinutes is added once in buildCookplan, not per pound, so stuffing adds a flat
        // 30 minutes.
        if (meatSpinner.getSelectedItem().toString().equals("Stuffed Turkey")) {
        	//if stuffed:
        	extraRoastMinutes = 30f;
        }
    }

    /**
     * Fixed preset that ignores doneness, with a 150°F target; Bone-in cuts both time terms from
     * 25 to 22.5.
     */
    public void applyRoastPreset() {
    	preheatTempF = 475;
		reduceTempF = 325;
		altReduceTempF = 300;
		altPreheatTempF = 350;
		altRoastTempF = 325;
		minutesPerPoundA = 25f;
		extraRoastMinutes = 25f;
		restMinutes = 30;
		bufferMinutes = 5;
		meatTempF = 150;
		weightFactor = 1.375f;
        if (cut.equals("Bone-in")) {
        	minutesPerPoundA = minutesPerPoundA * 0.9f;
        	extraRoastMinutes = extraRoastMinutes * 0.9f;
        }
    }
    


    
    /**
     * Reads the fields the last preset set, so a preset should run first. Each computed time
     * passes through formatTime, and the six step texts go to BBSCCookplanActivity.
     */
    public void buildCookplan() {
    	//create report elements
    	String finishedTime = "";
    	String carveTime = "";
    	String removeOvenTime = "";
    	String roastHoursText = "";
    	String roastMinutesText = "";
    	String preheatTime = "";
    	String ovenTime = "";

    	//fill time elements; the serve time takes the same bold format as the other steps
        finishedTime = formatTime((hour * 60) + minute);
        
        // The swap writes into the fields themselves. The fan values therefore stay in reduceTempF
        // and altPreheatTempF until a preset resets them, even if a later build has fan unchecked.
        if (fanRadio.isChecked()) {
        	reduceTempF = altReduceTempF;
        	altPreheatTempF = altRoastTempF;
        }
        
        // Each of these temperatures must be a key put by populateOvenTable; get returns null for
        // any other key, and unboxing that into int throws.
        int preheatTempC = tempConversionMap.get(preheatTempF);
        int reduceTempC = tempConversionMap.get(reduceTempF);
        int altPreheatTempC = tempConversionMap.get(altPreheatTempF);

        //determine roastMinutes variable
        int roastMinutes = Math.round( multiply(minutesPerPoundA, weightMultiplier) ) + Math.round(extraRoastMinutes);

        if (licenseFlagTwo > 10) {
			Intent inten = new Intent(BBSCRoastPlan.this, BBSCUtil.class);
			inten.putExtra("type", 3);
			startActivity(inten);
			finish();
		}
        
        // Example: 4 units at 25 per unit plus a flat 25 gives 125 roast minutes. Serving at 18:00
        // (1080) with a 5-minute buffer carves at 1075. A 30-minute rest takes the meat out at
        // 1045, roasting puts it in at 920 (15:20), and 25 minutes of preheat starts at 895
        // (14:55).
        int carveAt = ((hour * 60) + minute) - bufferMinutes;
        carveTime = formatTime(carveAt);
		
		int removeOvenAt = carveAt - restMinutes;
		removeOvenTime = formatTime(removeOvenAt);
		
    	int intoOvenAt = removeOvenAt - roastMinutes;
    	// Integer division and remainder split 125 minutes into "2" hours and "5" minutes.
    	roastHoursText = Integer.toString(roastMinutes/60);
    	roastMinutesText = Integer.toString(roastMinutes % 60);
        ovenTime = formatTime(intoOvenAt);
    	
        int preheatAt = intoOvenAt - preheatMinutes;
        preheatTime = formatTime(preheatAt);

        //initialize report string variables
        String intro = "";
        String ph = "";
        String intoOven = "";
        String outOfOven = "";
        String carveNow = "";
        String serve = "";

        //meat temp for various messages:
        int meatTempC = toCelsius(meatTempF);
        
        //build report string
        intro = "This is a cookplan for your " + meatSpinner.getSelectedItem().toString() + ". The meat is done when its internal temperature is " + Integer.toString(meatTempF) + "\u00B0F/" + Integer.toString(meatTempC) + "\u00B0C.";
        // Method position 1 replaces this with altPreheatTempF, and its oven step below drops the
        // instruction to lower the heat.
        ph = preheatTime + ": Preheat oven to " + Integer.toString(preheatTempF) + "\u00B0F/" + Integer.toString(preheatTempC) + "\u00B0C for " + preheatMinutes + " minutes";
        //second roasting method uses the alternate oven temperature
        if (methodSpinner.getSelectedItemPosition() == 1) {
            ph = preheatTime + ": Preheat oven to " + Integer.toString(altPreheatTempF) + "\u00B0F/" + Integer.toString(altPreheatTempC) + "\u00B0C for " + preheatMinutes + " minutes";
        }
        // The thermometer target is the doneness temperature minus this rise, matching the text's
        // note that resting finishes the climb. 145°F becomes 135°F/57°C, or 140°F/60°C for any
        // meat name containing "Chicken".
        int restingRiseF = 10;
        if (meatSpinner.getSelectedItem().toString().contains("Chicken")) {
        	restingRiseF = 5;
        }

		if (licenseFlag > 10) {
			Intent inten = new Intent(BBSCRoastPlan.this, BBSCUtil.class);
			inten.putExtra("type", 3);
			startActivity(inten);
			finish();
		}
        intoOven = ovenTime + ": Put your meat into the oven and immediately reduce heat to " + Integer.toString(reduceTempF) + "\u00B0F/" + Integer.toString(reduceTempC) + "\u00B0C. Roast for " + roastHoursText + " hours and " + roastMinutesText + " minutes, or until your meat thermometer reaches " + Integer.toString(meatTempF - restingRiseF) + "\u00B0F/" + Integer.toString(toCelsius(meatTempF - restingRiseF)) + "\u00B0C. The meat will reach the desired temperature during resting."; 
        if (methodSpinner.getSelectedItemPosition() == 1) {
            intoOven = ovenTime + ": Put your meat into the oven and roast for " + roastHoursText + " hours and " + roastMinutesText + " minutes, or until your meat thermometer reaches " + Integer.toString(meatTempF - restingRiseF) + "\u00B0F/" + Integer.toString(toCelsius(meatTempF - restingRiseF)) + "\u00B0C. The meat will reach the desired temperature during resting.";
        }
        outOfOven = removeOvenTime + ": Remove from oven and rest for at least " + Integer.toString(restMinutes) + " minutes";
        carveNow = carveTime + ": Start carving";
        serve = finishedTime + ": Serve";

        // The started activity receives these six strings under the keys below, wrapped in one
        // Bundle under "vals".
        Bundle vals= new Bundle();
        vals.putString("intro", intro);
        vals.putString("ph", ph);
        vals.putString("intoOven", intoOven);
        vals.putString("outOfOven", outOfOven);
        vals.putString("carveNow", carveNow);
        vals.putString("serve", serve);

        //Launch cookplan activity
        Intent i = new Intent(BBSCRoastPlan.this, BBSCCookplanActivity.class);
        i.putExtra("vals", vals);
        startActivity(i);
    }
    
    /**
     * Needs prefs and every bound view, so onCreate calls it last. Visibility values are stored as
     * View visibility ints, and the default 0 is View.VISIBLE.
     */
    public void restorePreferences() {
    	//restore preferences from saved state
        geekMode = prefs.getBoolean("geekMode", false);
        
        //reselect every spinner, button, slider etc.
        meatSpinner.setSelection(prefs.getInt("type", 0));
        doneSpinner.setSelection(prefs.getInt("done", 0));
        methodSpinner.setSelection(prefs.getInt("meth", 0));
        ddLabel.setVisibility(prefs.getInt("ddVis", 0));
        doneSpinner.setVisibility(prefs.getInt("doneVis", 0));
        tempScaleSpinner.setSelection(prefs.getInt("tempScale", 0));
        weightScaleSpinner.setSelection(prefs.getInt("wtScale", 0));
        refRadio.setChecked(prefs.getBoolean("rbRefIsChecked", false));
        roomRadio.setChecked(prefs.getBoolean("rbRoomIsChecked", false));
        fanRadio.setChecked(prefs.getBoolean("oFanIsChecked", false));
        conRadio.setChecked(prefs.getBoolean("oConIsChecked", false));
        tempInput.setText(prefs.getString("inTemp", "65"));
        weightInput.setText(prefs.getString("inWt", "2.0"));

        //fix timePicker format
        boolean modeIs24Hour = DateFormat.is24HourFormat(context);
        // The picker follows the device's 12/24-hour setting, but the saved hour is stored in the
        // 0–23 range either way, with noon as the default.
        timePicker.setIs24HourView(modeIs24Hour);
        timePicker.setCurrentHour(prefs.getInt("tpHR", 12));
        timePicker.setCurrentMinute(prefs.getInt("tpMIN", 0));
        
        //leave forced tweaks here
        if (geekMode) { //geek mode enabled, make temperatures visible
        	tempRelativeLayout.setVisibility(prefs.getInt("tempRelVis", 0));
        	
        } else { //Geek mode disabled, hide the temperature controls and reset the input
        	// Whatever was saved, the scale returns to position 0 and the temperature text to
        	// referenceTempF, 65.
        	tempRelativeLayout.setVisibility(RelativeLayout.GONE);
            tempScaleSpinner.setSelection(0);
            tempInput.setText(Integer.toString(referenceTempF));
        }
    }
    
    /**
     * Parses the text as a whole number, so "65.5" or empty text throws NumberFormatException. At
     * scale position 1 the value is taken as Celsius and converted with integer maths: 18 gives
     * 162 / 5 = 32, plus 32, so 64.
     */
    public int readInputTempF() {
        int inputTemp = Integer.valueOf(tempInput.getText().toString());
        if (tempScaleSpinner.getSelectedItemPosition() == 1) {
        	inputTemp = (inputTemp * 9/5) + 32;
        }
        return inputTemp;
        
    }
    
    EditText tempInput;
    EditText weightInput;
    TimePicker timePicker;
    Button startButton;
    RelativeLayout tempRelativeLayout;
    /**
     * One editor is shared: the seek-bar listener puts "weightSB" into it, and onPause commits
     * that together with the text and time fields.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SeekBar weightSeekBar;
    Button incrementButton;
    Button decrementButton;
    TextView weightLbsText;
    TextView weightKgText;
    SeekBarWeight weightController;
    Button weightUpButton;
    Button weightDownButton;
    /**
     * Created in onCreate on the main thread; the weight repeat methods post their runnables to
     * it.
     */
    Handler handler;
   	private String deviceId;
	private AESObfuscator aesObfuscator;
	PreferenceObfuscator prefObfuscator;
	private ServerManagedPolicy serverPolicy;
    TextView ddLabel;
    Spinner meatSpinner;
    Spinner doneSpinner;
    Spinner methodSpinner;
    Spinner tempScaleSpinner;
    Spinner weightScaleSpinner;
    RadioGroup tempRadioGroup;
    RadioButton refRadio;
    RadioButton roomRadio;
    RadioGroup fanRadioGroup;
    RadioButton fanRadio;
    RadioButton conRadio;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before any findViewById, and the oven table
        // filled before buildCookplan converts temperatures. prefs must be opened before
        // SeekBarWeight reads them in its constructor, and restorePreferences runs once all views
        // exist.
        super.onCreate(savedInstanceState);
        handler = new Handler();
    	deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    	aesObfuscator = new AESObfuscator(obfuscationKey, this.getPackageName(), deviceId);
		SharedPreferences preferences = this.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		prefObfuscator = new PreferenceObfuscator(preferences, aesObfuscator);
    	serverPolicy = new ServerManagedPolicy(this, aesObfuscator);
        setContentView(R.layout.planner_main2);
        populateOvenTable();
        // Keeps the soft keyboard closed when the screen opens, even though the screen has text
        // fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        meatSpinner = (Spinner) findViewById(R.id.spinner1);
        ddLabel = (TextView) findViewById(R.id.ddLabel);
        doneSpinner = (Spinner) findViewById(R.id.doneSpinner);
        methodSpinner = (Spinner) findViewById(R.id.spinner3);
        tempRelativeLayout = (RelativeLayout) findViewById(R.id.tempRelativeLayout);
        tempScaleSpinner = (Spinner) findViewById(R.id.tempscaleSpinner);
        weightScaleSpinner = (Spinner) findViewById(R.id.spinner4);
        tempRadioGroup = (RadioGroup) findViewById(R.id.radioGroup2);
        refRadio = (RadioButton) findViewById(R.id.rbRefTws);
        roomRadio = (RadioButton) findViewById(R.id.rbRoomTws);
        fanRadioGroup = (RadioGroup) findViewById(R.id.fanRadioGroup);
        fanRadio = (RadioButton) findViewById(R.id.oFan);
        conRadio = (RadioButton) findViewById(R.id.oCon);
        tempInput = (EditText) findViewById(R.id.inTemp);
        weightInput = (EditText) findViewById(R.id.inWt);
        timePicker = (TimePicker) findViewById(R.id.timePicker1);
        startButton = (Button) findViewById(R.id.startButton);
        weightLbsText = (TextView) findViewById(R.id.timerLbs);
        weightKgText = (TextView) findViewById(R.id.timerKg);
        weightUpButton = (Button) findViewById(R.id.timerUp);
        weightDownButton = (Button) findViewById(R.id.weightDown);
        
        
        // Reads the license counter as text with a default of "0"; text that is not a whole number
        // leaves licenseFlag at 0.
        String licenseTwo = prefObfuscator.b(LICENSE_DEFAULT_KEY, "0");
		try {
			licenseFlag = Long.parseLong(licenseTwo);
		} catch (NumberFormatException nfe) {
			// keep the default value
		}
		
		if (licenseFlag > 10) {
			Intent inten = new Intent(BBSCRoastPlan.this, BBSCUtil.class);
			inten.putExtra("type", 3);
			startActivity(inten);
			finish();
		}
        
        //open planner preferences
        try {
        	prefs = getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        	prefsEditor = prefs.edit();
        } catch (Exception e) {
        	Log.e(tag, "Exception in onCreate with preffile", e);
        }

        weightController = new SeekBarWeight(this);
        
        meatSpinner.setOnItemSelectedListener(new MeatTypeSelectListener(this));
        doneSpinner.setOnItemSelectedListener(new DoneSelectListener(this));
        methodSpinner.setOnItemSelectedListener(new MethodSelectListener(this));
        
        tempScaleSpinner.setOnItemSelectedListener(new TempScaleSelectListener(this));
        
        weightScaleSpinner.setOnItemSelectedListener(new WeightScaleSelectListener(this));
        
        refRadio.setOnCheckedChangeListener(new RefCheckedListener(this));        
        
        roomRadio.setOnCheckedChangeListener(new RoomCheckedListener(this));
        
        fanRadioGroup.setOnCheckedChangeListener(new ConvectionCheckedListener(this));        
        
        startButton.setOnClickListener(new StartCookClickListener(this));

		//long press the navigational arrows to accelerate
		weightUpButton.setOnTouchListener(new TimerUpTouchListener(this));
		weightDownButton.setOnTouchListener(new TimerDownTouchListener(this));

		restorePreferences();
    }

    @Override
    public void onPause() {
        super.onPause();
        //save preferences
        try {
            //everything but spinners
            prefsEditor.putString("inTemp", tempInput.getText().toString());
            prefsEditor.putString("inWt", weightInput.getText().toString());
            prefsEditor.putInt("tpHR", timePicker.getCurrentHour());
            prefsEditor.putInt("tpMIN", timePicker.getCurrentMinute());
            // The commit also writes any "weightSB" value that the seek bar put into this same
            // editor.
            prefsEditor.commit();
            
        } catch (Exception e) {
            Log.e(tag, "onPause Exception", e);
        }
    }

    /**
     * Only these eleven Fahrenheit settings, 225 to 475 in steps of 25, can be converted. The
     * Celsius figures are rounded to multiples of five, so 350 maps to 175 rather than 177.
     */
    public void populateOvenTable() {
    	tempConversionMap.put(225, 110);
    	tempConversionMap.put(250, 120);
    	tempConversionMap.put(275, 135);
    	tempConversionMap.put(300, 150);
    	tempConversionMap.put(325, 165);
    	tempConversionMap.put(350, 175);
    	tempConversionMap.put(375, 190);
    	tempConversionMap.put(400, 205);
    	tempConversionMap.put(425, 220);
    	tempConversionMap.put(450, 230);
    	tempConversionMap.put(475, 245);
    }

    /**
     * Store for the license counter, kept apart from the planner's prefsFileName file.
     */
    private static final String PREFS_FILE_NAME = "trashcanman_mp3";
    private static final String LICENSE_DEFAULT_KEY = "farm league";
    private static final int LICENSE_LIMIT = 10;
    // salt for the license obfuscator
	private static final byte[] obfuscationKey = new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0 };
	
    /**
     * Drives the weight seek bar for one BBSCRoastPlan. It keeps progress within 50..1450,
     * refreshes the pound and kilogram labels, records the value in the plan's editor, and posts
     * repeat runnables for held arrow buttons.
     */
    public static class SeekBarWeight implements SeekBar.OnSeekBarChangeListener {

        /**
         * The bar runs from 0 to maxProgress, but progress is held between minProgress and
         * maxProgress - minProgress (50 and 1450), so the top 50 steps are never kept.
         */
        private int maxProgress;
        private int minProgress;
        boolean incrementing;
        boolean decrementing;
        int incrementRepeat;
        int decrementRepeat;
        private SeekBar weightSeekBar;

        /**
         * Needs plan.prefs, plan.weightLbsText and plan.weightKgText already set. The listener is
         * attached before setProgress, so the saved value passes through the clamp in
         * onProgressChanged.
         */
        public SeekBarWeight(BBSCRoastPlan plan) {
            this.plan = plan;
            maxProgress = 1500;
            minProgress = 50;
            incrementing = false;
            decrementing = false;
            incrementRepeat = 0;
            decrementRepeat = 0;

            weightSeekBar = (SeekBar) plan.findViewById(R.id.weightSeekBar);
            weightSeekBar.setOnSeekBarChangeListener(this);
            weightSeekBar.setMax(maxProgress);

            plan.weightProgress = plan.prefs.getInt("weightSB", 26);
            weightSeekBar.setProgress(plan.weightProgress);
            plan.weightLbsText.setText(formatPounds(plan.weightProgress));
            plan.weightKgText.setText(formatKilograms(plan.weightProgress));
        }

        /**
         * The product is treated as ounces: its rounded remainder mod 16 is the ounce count, and
         * its whole part divided by 16 is the pounds. Progress 100 gives 35.27, so "2lbs 3".
         * Progress 45 gives 15.87, whose ounces round to 16 and carry into "1lbs 0". Writes
         * weightLbs and weightOz on the plan as a side effect.
         */
        public String formatPounds(int progress) {
            float pounds = rawValue(progress) * 0.3527396f;

            plan.weightOz = Math.round((pounds % 16));
            plan.weightLbs = (int) pounds / 16;
            if (plan.weightOz == 16) {
                plan.weightLbs++;
                plan.weightOz = 0;
            }
            return plan.weightLbs + "lbs " + plan.weightOz;
        }

        /**
         * Steps up by one unless already at 1450, matching the upper clamp in onProgressChanged.
         */
        public void increaseWeight() {
            if (plan.weightProgress < (maxProgress - minProgress)) {
                plan.weightProgress = plan.weightProgress + 1;
                weightSeekBar.setProgress(plan.weightProgress);
            }
        }

        /**
         * Progress 26 gives 0.26. Float.toString drops a trailing zero, so 50 shows as "0.5". The
         * format uses US symbols, so the text parses whatever the device locale. If it does not parse,
         * 1.0 is shown.
         */
        public String formatKilograms(int progress) {
            float kilo = rawValue(progress) / 100f;
            DecimalFormat decimalFormat = new DecimalFormat("###,###.00", DecimalFormatSymbols.getInstance(Locale.US));
            float k = 1f;
            try {
                k = new Float(decimalFormat.format(kilo));
            } catch (NumberFormatException nfe) {
                Log.e(plan.tag, "nfe tenGtoKg");
            }

            return Float.toString(k);
        }

        /**
         * Steps down by one unless already at 50, the lower clamp.
         */
        public void decreaseWeight() {
            if (plan.weightProgress > minProgress) {
                plan.weightProgress--;
                weightSeekBar.setProgress(plan.weightProgress);
            }
        }

        /**
         * Returns progress unchanged, so progress itself is the unit that both label formats
         * scale.
         */
        public int rawValue(int progress) {
            return progress;
        }

        /**
         * Resets the repeat count and posts a fresh WeightIncrementRunnable for this controller;
         * stopIncrementRepeat only clears the flag.
         */
        public void startIncrementRepeat() {
            incrementing = true;
            incrementRepeat = 0;
            WeightIncrementRunnable incrementDriver = new WeightIncrementRunnable(this);
            plan.handler.post(incrementDriver);
        }

        public void stopIncrementRepeat() {
            incrementing = false;
        }

        /**
         * Mirror of startIncrementRepeat for the down button, with its own flag and count.
         */
        public void startDecrementRepeat() {
            decrementing = true;
            decrementRepeat = 0;
            WeightDecrementRunnable decrementDriver = new WeightDecrementRunnable(this);
            plan.handler.post(decrementDriver);
        }

        public void stopDecrementRepeat() {
            decrementing = false;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // Clamps user or programmatic values into 50..1450, then writes the clamped value back
            // to the bar, the plan and both labels.
            int currentProgress = progress;
            if (currentProgress < minProgress) {
                currentProgress = minProgress;
            }
            if (currentProgress > (maxProgress - minProgress)) {
                currentProgress = maxProgress - minProgress;
            }
            weightSeekBar.setProgress(currentProgress);
            plan.weightProgress = currentProgress;

            plan.weightLbsText.setText(formatPounds(plan.weightProgress));
            plan.weightKgText.setText(formatKilograms(plan.weightProgress));

            // Only put into the editor here; it reaches disk when onPause commits.
            plan.prefsEditor.putInt("weightSB", plan.weightProgress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        /**
         * The owning activity, whose weight fields, labels, editor and handler this class reads
         * and writes.
         */
        final BBSCRoastPlan plan;
    }
}
