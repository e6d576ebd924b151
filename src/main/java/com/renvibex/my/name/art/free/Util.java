package com.renvibex.my.name.art.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the canvas's share button.
 */
public class Util {

    /**
     * Draws the view, with its children, into a new bitmap of the view's size.
     */
    public static Bitmap loadBitmapFromView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as img.png in the external cache dir, the file that the share intent
     * points at. A failed write is ignored.
     */
    public static void shareme(Bitmap bitmap, Context context) {
        File file = new File(context.getExternalCacheDir(), "img.png");
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.close();
        } catch (IOException e) {
        }
    }
}
