/*
 * Builds its whole layout in the constructor: a swatch followed by the hue, saturation and value
 * bars, so children 1 to 3 of the layout are the bars. Any bar change recolours the swatch from
 * all three bars. OK builds the colour from the same bar progress. The listener therefore gets the
 * colour the bars show, rounded to whole degrees and percents, not necessarily the exact initial
 * colour.
 */
package com.renvibex.my.name.art.free.helpingclasses;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker with a swatch and three bars: hue (0..360), saturation and value (0..100 %),
 * starting at the initial colour. OK hands the colour to the listener; Cancel hands nothing.
 */
public class HSVColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {

    public interface OnColorSelectedListener {
        void colorSelected(Integer color);
    }

    private final View swatch;
    final SeekBar hue, saturation, value;

    public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 100);
        hue = addBar(layout, 360, hsv[0]);
        // colorToHSV gives saturation and value as 0..1. They are scaled to the 0..100 bars, so
        // 0.5 becomes 50.
        saturation = addBar(layout, 100, hsv[1] * 100);
        value = addBar(layout, 100, hsv[2] * 100);
        // addBar attaches the listener only after setting progress, so no change event coloured
        // the swatch during setup. It gets its first colour here, once all three bars exist.
        swatch.setBackgroundColor(getColor());
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.colorSelected(getColor());
            }
        });
        // With a null listener, Cancel only dismisses the dialog, and the colour listener is never
        // called.
        setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
    }

    private SeekBar addBar(LinearLayout layout, int max, float progress) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        // Progress is set before this dialog is registered as listener. Otherwise
        // onProgressChanged would call getColor while later bar fields are still null.
        bar.setProgress(Math.round(progress));
        bar.setOnSeekBarChangeListener(this);
        layout.addView(bar);
        return bar;
    }

    int getColor() {
        // Hue goes in as degrees, and saturation and value are scaled back to 0..1. For example,
        // bars at 120, 100 and 100 give HSVToColor(120, 1, 1), which is opaque pure green.
        return Color.HSVToColor(new float[]{hue.getProgress(), saturation.getProgress() / 100f, value.getProgress() / 100f});
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
