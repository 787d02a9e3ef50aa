package com.norletro.bbscl;

import android.util.Log;
import android.widget.SeekBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Seek bar progress counts tens of grams. It is clamped to 50–1450 even though the bar's max is
 * 1500.
 */
public class BBSCRoastPlan$SeekBarWeight implements SeekBar.OnSeekBarChangeListener {

    private int maxProgress;
    private int minProgress;
    boolean incrementing;
    boolean decrementing;
    int incrementRepeat;
    int decrementRepeat;
    private SeekBar weightSeekBar;

    public BBSCRoastPlan$SeekBarWeight(BBSCRoastPlan plan) {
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
     * The product is total ounces (10 g ≈ 0.3527 oz), split into pounds and ounces. Progress 100
     * gives 35.27 oz, shown as "2lbs 3". This also updates plan.weightLbs and plan.weightOz.
     */
    public String formatPounds(int progress) {
        float pounds = rawValue(progress) * 0.3527396f;

        plan.weightOz = Math.round((pounds % 16));
        plan.weightLbs = (int) pounds / 16;
        // Rounding can reach 16 ounces, for example 15.6. That case carries into the pound count.
        if (plan.weightOz == 16) {
            plan.weightLbs++;
            plan.weightOz = 0;
        }
        return plan.weightLbs + "lbs " + plan.weightOz;
    }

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

    public void decreaseWeight() {
        if (plan.weightProgress > minProgress) {
            plan.weightProgress--;
            weightSeekBar.setProgress(plan.weightProgress);
        }
    }

    public int rawValue(int progress) {
        return progress;
    }

    public void startIncrementRepeat() {
        incrementing = true;
        incrementRepeat = 0;
        WeightIncrementRunnable incrementDriver = new WeightIncrementRunnable(this);
        plan.handler.post(incrementDriver);
    }

    /**
     * Only clears the flag. Runnables already posted to the handler are not removed here.
     */
    public void stopIncrementRepeat() {
        incrementing = false;
    }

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

        int currentProgress = progress;
        if (currentProgress < minProgress) {
            currentProgress = minProgress;
        }
        if (currentProgress > (maxProgress - minProgress)) {
            currentProgress = maxProgress - minProgress;
        }
        // Setting a clamped value fires this callback once more with an in-range value, which then
        // changes nothing.
        weightSeekBar.setProgress(currentProgress);
        plan.weightProgress = currentProgress;

        plan.weightLbsText.setText(formatPounds(plan.weightProgress));
        plan.weightKgText.setText(formatKilograms(plan.weightProgress));

        // Only put into the editor, not committed. The value is written by the commit in onPause.
        plan.prefsEditor.putInt("weightSB", plan.weightProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    final BBSCRoastPlan plan;
}
