package com.renvibex.my.name.art.free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Cards and the text style shared by the grid, the canvas and the launch screen.
 */
public class Constant {

    /**
     * The 55 cards of the grid; EmpityCanvas.SetPosition knows each of them by index.
     */
    public static int[] imageGallery = new int[]{
            R.drawable.card0, R.drawable.card1, R.drawable.card2, R.drawable.card3, R.drawable.card4, R.drawable.card5,
            R.drawable.card6, R.drawable.card7, R.drawable.card8, R.drawable.card9, R.drawable.card10, R.drawable.card11,
            R.drawable.card12, R.drawable.card13, R.drawable.card14, R.drawable.card15, R.drawable.card16, R.drawable.card17,
            R.drawable.card18, R.drawable.card19, R.drawable.card20, R.drawable.card21, R.drawable.card22, R.drawable.card23,
            R.drawable.card24, R.drawable.card25, R.drawable.card26, R.drawable.card27, R.drawable.card28, R.drawable.card29,
            R.drawable.card30, R.drawable.card31, R.drawable.card32, R.drawable.card33, R.drawable.card34, R.drawable.card35,
            R.drawable.card36, R.drawable.card37, R.drawable.card38, R.drawable.card39, R.drawable.card40, R.drawable.card41,
            R.drawable.card42, R.drawable.card43, R.drawable.card44, R.drawable.card45, R.drawable.card46, R.drawable.card47,
            R.drawable.card48, R.drawable.card49, R.drawable.card50, R.drawable.card51, R.drawable.card52, R.drawable.card53,
            R.drawable.card54};

    /**
     * Canvas background for each grid position.
     */
    public static int[] imageGallerysimple = imageGallery;

    public static boolean interstitialShown = false;
    public static boolean BACK_ACTION = false;

    public static String inittypeface = "Pacifico.ttf";
    public static String typeface = inittypeface;
    public static int inittextColor = Color.WHITE;
    public static int textColor = inittextColor;
    /**
     * Label size that AddText applies until the size picker changes it; the same as onCreate's.
     */
    public static int textSize = 50;

    /**
     * FIT scales the whole bitmap into dstWidth x dstHeight, keeping its aspect ratio. CROP fills
     * dstWidth x dstHeight, keeping the aspect ratio, and cuts off what overflows on each side.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, ScalingUtilities.ScalingLogic scalingLogic,
                                            int dstWidth, int dstHeight) {
        int srcWidth = unscaledBitmap.getWidth();
        int srcHeight = unscaledBitmap.getHeight();
        Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
        if (scalingLogic == ScalingUtilities.ScalingLogic.FIT) {
            float scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
            dstWidth = Math.round(srcWidth * scale);
            dstHeight = Math.round(srcHeight * scale);
        } else {
            float scale = Math.max((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
            int cropWidth = Math.round(dstWidth / scale);
            int cropHeight = Math.round(dstHeight / scale);
            int left = (srcWidth - cropWidth) / 2;
            int top = (srcHeight - cropHeight) / 2;
            srcRect = new Rect(left, top, left + cropWidth, top + cropHeight);
        }
        Bitmap scaledBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(unscaledBitmap, srcRect, new Rect(0, 0, dstWidth, dstHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }
}
