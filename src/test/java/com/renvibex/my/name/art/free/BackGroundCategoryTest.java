/*
 * Follows the start screen's new button into the card grid, and a tap in the grid into the canvas,
 * by reading each started intent and building the next activity from it. The first test checks the
 * grid's cell count, the size of a scaled cell bitmap and the index extra passed to the canvas.
 * The second opens the canvas directly on card 4 and checks its background resource and the style
 * of both labels.
 */
package com.renvibex.my.name.art.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackGroundCategoryTest {

    @Test
    public void gridShowsEveryCardScaledToHalfTheScreenAndOpensTheTappedOne() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.startnew).performClick();
        // The grid is built from exactly the intent the start screen fired, so extras set by that
        // click also reach it.
        Intent intent = shadowOf(start).getNextStartedActivity();
        BackGroundCategory grid = Robolectric.buildActivity(BackGroundCategory.class, intent).setup().get();
        GridView gridView = grid.findViewById(R.id.gridView);

        assertEquals(55, gridView.getAdapter().getCount());
        View cell = gridView.getAdapter().getView(0, null, gridView);
        // The test expects the cell's image to be the first child of the galleryLayout group
        // inside the cell view.
        ImageView image = (ImageView) ((ViewGroup) cell.findViewById(R.id.galleryLayout)).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int halfWidth = grid.getResources().getDisplayMetrics().widthPixels / 2;
        int halfHeight = grid.getResources().getDisplayMetrics().heightPixels / 2;
        // The 90x160 card is taller than half the screen is wide, so its height fills it.
        assertEquals(halfHeight, bitmap.getHeight());
        // Height filling the half screen means the height ratio is the smaller one. With a 320x470
        // screen, for instance, the ratios are 160/90=1.78 and 235/160=1.47. The smaller ratio,
        // 1.47, gives a height of 235 and a width of round(90*235/160)=132.
        assertEquals(Math.round(90 * halfHeight / 160f), bitmap.getWidth());
        assertEquals(true, bitmap.getWidth() <= halfWidth);

        // Position 3 should arrive as cardIndex 3. The id argument 0 plays no part in the check.
        gridView.performItemClick(cell, 3, 0);
        Intent card = shadowOf(grid).getNextStartedActivity();
        assertEquals(EmpityCanvas.class.getName(), card.getComponent().getClassName());
        assertEquals(3, card.getIntExtra("cardIndex", -1));
    }

    @Test
    public void cardFourShowsItsBackgroundWithBlackNamesAtSize35() {
        Intent intent = new Intent().putExtra("cardIndex", 4);
        EmpityCanvas canvas = Robolectric.buildActivity(EmpityCanvas.class, intent).setup().get();

        ImageView background = canvas.findViewById(R.id.imgbg);
        // The drawable's shadow records the resource id it was inflated from, so the background
        // can be checked against the table by id.
        assertEquals(Constant.imageGallerysimple[4], shadowOf(background.getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.imageView, R.id.imageView2}) {
            TextView name = canvas.findViewById(id);
            assertEquals(Color.BLACK, name.getCurrentTextColor());
            assertEquals(35f, name.getTextSize(), 0f);
        }
    }
}
