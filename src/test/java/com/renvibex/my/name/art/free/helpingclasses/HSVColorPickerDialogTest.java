/*
 * Tests HSVColorPickerDialog by building it on the application context, setting its three seek
 * bars and pressing a dialog button. The chosen colour comes back through the picked::add
 * callback, so picked records each delivered colour and stays empty if none arrives.
 */
package com.renvibex.my.name.art.free.helpingclasses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HSVColorPickerDialogTest {

    private final List<Integer> picked = new ArrayList<>();

    private HSVColorPickerDialog pickerShowing(int hue, int saturation, int value) {
        HSVColorPickerDialog dialog = new HSVColorPickerDialog(RuntimeEnvironment.getApplication(), Color.RED, picked::add);
        // show() comes first because an AlertDialog creates its buttons only when shown, and press
        // needs getButton to return them.
        dialog.show();
        dialog.hue.setProgress(hue);
        dialog.saturation.setProgress(saturation);
        dialog.value.setProgress(value);
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets any work posted by the button handler finish before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsAtTheInitialColourAndOkHandsOnTheChosenOne() {
        HSVColorPickerDialog dialog = new HSVColorPickerDialog(RuntimeEnvironment.getApplication(), Color.YELLOW, picked::add);
        // Yellow gives hue 60 with full saturation and value, so hue reads in degrees and the
        // other two bars in percent.
        assertEquals(60, dialog.hue.getProgress());
        assertEquals(100, dialog.saturation.getProgress());
        assertEquals(100, dialog.value.getProgress());

        press(pickerShowing(180, 50, 100), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, picked.size());
        // Hue 180 at 50% saturation and 100% value gives max 255 and min 255×0.5=127.5, rounded to
        // 128, so red is 128 and green and blue are 255.
        assertEquals(Color.rgb(128, 255, 255), (int) picked.get(0));
    }

    @Test
    public void cancelHandsOnNothing() {
        // The colour is the same as in the OK case, so an empty list shows that only the negative
        // button withholds the callback.
        press(pickerShowing(180, 50, 100), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, picked.size());
    }
}
