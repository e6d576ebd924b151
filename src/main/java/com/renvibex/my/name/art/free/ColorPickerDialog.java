/*
 * Adapts the HSV picker to a listener that takes a plain int. The inner callback gets the boxed
 * colour when OK is pressed and hands it on to the caller's listener.
 */
package com.renvibex.my.name.art.free;

import android.content.Context;

import com.renvibex.my.name.art.free.helpingclasses.HSVColorPickerDialog;

/**
 * Colour picker for the rendered overlays; the HSV picker does the picking.
 */
public class ColorPickerDialog extends HSVColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context, initialColor, new HSVColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void colorSelected(Integer color) {
                // The HSV dialog passes the int from getColor, boxed, so the value unboxed here is
                // never null.
                listener.onColorSelected(color);
            }
        });
    }
}
