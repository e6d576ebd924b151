/*
 * Checks both branches of Constant.createScaledBitmap on one 200x100 bitmap with three colour
 * bands. It reads pixel colours to see which part of the source reached the output. Native
 * graphics mode makes setPixel, drawing and getPixel work on real pixels.
 */
package com.renvibex.my.name.art.free;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConstantTest {

    /** 200x100: a red left quarter, a green middle half and a blue right quarter. */
    private static Bitmap stripes() {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, x < 50 ? Color.RED : x < 150 ? Color.GREEN : Color.BLUE);
            }
        }
        return bitmap;
    }

    @Test
    public void fitKeepsTheWholeBitmapInsideTheBox() {
        Bitmap fit = Constant.createScaledBitmap(stripes(), ScalingUtilities.ScalingLogic.FIT, 100, 100);

        assertEquals(100, fit.getWidth());
        // For FIT, the scale is min(100/200, 100/100) = 0.5, so 200x100 becomes 100x50. The red
        // and blue edge bands stay visible at x 5 and x 95.
        assertEquals(50, fit.getHeight());
        assertEquals(Color.RED, fit.getPixel(5, 25));
        assertEquals(Color.BLUE, fit.getPixel(95, 25));
    }

    @Test
    public void cropFillsTheBoxAndCutsTheSidesOff() {
        Bitmap crop = Constant.createScaledBitmap(stripes(), ScalingUtilities.ScalingLogic.CROP, 100, 100);

        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
        // For CROP, the scale is max(0.5, 1) = 1, and the crop is 100x100 starting at left
        // (200-100)/2 = 50. That covers source x 50..150, the green band only, so even the outer
        // columns are green.
        assertEquals(Color.GREEN, crop.getPixel(2, 50));
        assertEquals(Color.GREEN, crop.getPixel(97, 50));
    }
}
