/*
 * Drives a real EmpityCanvas, opened on card 1, through its label dialogs, buttons, drags, save,
 * share and back key. It checks the results through views, toasts, started intents, files on disk
 * and private fields read by reflection. Text size, colour and typeface live in static fields of
 * Constant, so openCard resets them before each new activity. The helpers press a label to open
 * its text dialog, fill in and confirm that dialog, and set an open HSV picker by its bar order.
 * Native graphics mode gives saved and shared bitmaps real pixels to decode and compare.
 */
package com.renvibex.my.name.art.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmpityCanvasTest {

    private EmpityCanvas canvas;

    @Before
    public void openCard() {
        // The statics outlive each test in the same JVM. Without this reset, a size, colour or
        // font picked in one test would leak into the next canvas.
        Constant.textSize = 50;
        Constant.textColor = Constant.inittextColor;
        Constant.typeface = Constant.inittypeface;
        canvas = Robolectric.buildActivity(EmpityCanvas.class, new Intent().putExtra("cardIndex", 1)).setup().get();
        // Idling the main looper runs any work the canvas posted during setup before the test
        // starts acting on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int viewId, int action, int x, int y) {
        // Far from time 0, so no press counts as the second tap of a double tap.
        canvas.findViewById(viewId).dispatchTouchEvent(MotionEvent.obtain(10_000, 10_000, action, x, y, 0));
    }

    private Dialog press(int labelId) {
        // A single ACTION_DOWN on a label is what opens its text dialog. The helper then returns
        // whichever dialog was shown last.
        touch(labelId, MotionEvent.ACTION_DOWN, 10, 10);
        return ShadowDialog.getLatestDialog();
    }

    private void write(int labelId, String text) {
        Dialog dialog = press(labelId);
        ((EditText) dialog.findViewById(R.id.et_text)).setText(text);
        dialog.findViewById(R.id.okbtn).performClick();
    }

    private static void clickOk(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets hue, saturation and value on the open HSV picker and presses its OK. */
    private static void pickColour(int hue, int saturation, int value) {
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Child 0 is the swatch, and children 1 to 3 are the hue, saturation and value bars, in
        // the order the HSV dialog adds them.
        ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
        ((SeekBar) bars.getChildAt(1)).setProgress(hue);
        ((SeekBar) bars.getChildAt(2)).setProgress(saturation);
        ((SeekBar) bars.getChildAt(3)).setProgress(value);
        clickOk(picker);
    }

    private List<?> overlays() {
        // The drag view keeps its overlays in a field of another package, so it is read by name
        // through reflection.
        return ReflectionHelpers.getField(canvas.findViewById(R.id.imageview), "overlays");
    }

    @Test
    public void dialogWritesTheNameInTheChosenSizeColourAndFont() {
        Dialog dialog = press(R.id.imageView);
        ((EditText) dialog.findViewById(R.id.et_text)).setText("Romeo");
        assertEquals("Romeo", ((TextView) dialog.findViewById(R.id.tv_preview_data)).getText().toString());

        // OK with no row tapped applies the preselected row, 10.
        dialog.findViewById(R.id.size).performClick();
        clickOk(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(10, Constant.textSize);

        dialog.findViewById(R.id.size).performClick();
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        // Row 2 is expected to mean size 30, as the next assertion checks. The mapping from row to
        // size belongs to the canvas.
        shadowOf(sizes).clickOnItem(2);
        clickOk(sizes);
        assertEquals(30, Constant.textSize);

        dialog.findViewById(R.id.colorpick).performClick();
        // Hue 120 at full saturation and value converts to pure green, which the next line expects
        // in Constant.textColor.
        pickColour(120, 100, 100);
        assertEquals(Color.GREEN, Constant.textColor);

        dialog.findViewById(R.id.font).performClick();
        // The horizontal list's only child is its row layout, and each of that row's 41 children
        // is one font item.
        ViewGroup strip = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.hlvSimpleList)).getChildAt(0);
        assertEquals(41, strip.getChildCount());
        strip.getChildAt(2).performClick();
        assertEquals(canvas.getResources().getStringArray(R.array.fontArray)[2], Constant.typeface);

        dialog.findViewById(R.id.okbtn).performClick();
        TextView label = canvas.findViewById(R.id.imageView);
        assertEquals("Romeo", label.getText().toString());
        assertEquals(30f, label.getTextSize(), 0f);
        assertEquals(Color.GREEN, label.getCurrentTextColor());
        // OK with text is expected to set touch, the flag that lets this label be dragged.
        assertTrue(canvas.touch);
    }

    @Test
    public void emptyOkPutsThePlaceholderBackAndCancelConfirms() {
        // An empty OK is expected to restore the placeholder and leave touch false, so the label
        // stays fixed.
        write(R.id.imageView, "");
        assertEquals("His name", ((TextView) canvas.findViewById(R.id.imageView)).getText().toString());
        assertFalse(canvas.touch);

        press(R.id.imageView2).findViewById(R.id.cencilbtn).performClick();
        assertTrue(canvas.touch2);
    }

    @Test
    public void onlyAConfirmedLabelIsDragged() {
        press(R.id.imageView).findViewById(R.id.cencilbtn).performClick();
        // Cancel on label 1 set its touch flag, so this drag moves it. The delta (150-100,
        // 170-100) = (50, 70) becomes its left and top margins.
        touch(R.id.imageView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(R.id.imageView, MotionEvent.ACTION_MOVE, 150, 170);
        RelativeLayout.LayoutParams moved = (RelativeLayout.LayoutParams) canvas.findViewById(R.id.imageView).getLayoutParams();
        assertEquals(50, moved.leftMargin);
        assertEquals(70, moved.topMargin);

        // Label 2 was never confirmed, so the same drag must leave its margins at 0.
        touch(R.id.imageView2, MotionEvent.ACTION_DOWN, 100, 100);
        touch(R.id.imageView2, MotionEvent.ACTION_MOVE, 150, 170);
        RelativeLayout.LayoutParams still = (RelativeLayout.LayoutParams) canvas.findViewById(R.id.imageView2).getLayoutParams();
        assertEquals(0, still.leftMargin);
        assertEquals(0, still.topMargin);
    }

    @Test
    public void fontButtonReRendersTheWrittenName() {
        canvas.findViewById(R.id.fontstylebtn).performClick();
        GridView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // With no name written yet, picking a font only shows a toast and renders nothing.
        fonts.performItemClick(null, 3, 3);
        assertEquals("No Text To Change", ShadowToast.getTextOfLatestToast());

        write(R.id.imageView, "Romeo");
        assertEquals(1, overlays().size());
        Object first = overlays().get(0);
        canvas.findViewById(R.id.fontstylebtn).performClick();
        fonts = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        assertEquals(17, fonts.getAdapter().getCount());
        // Picking a font after a name exists is expected to swap in a new overlay object at the
        // same index, not to add a second one.
        fonts.performItemClick(null, 3, 3);
        assertEquals(1, overlays().size());
        assertNotEquals(first, overlays().get(0));
    }

    @Test
    public void colourButtonReRendersTheWrittenName() {
        write(R.id.imageView, "Romeo");
        Object first = overlays().get(0);

        canvas.findViewById(R.id.colorpickerbtn).performClick();
        pickColour(240, 100, 100);
        // Hue 240 at full saturation and value gives pure blue, read back from the canvas's
        // private colorCode field.
        assertEquals(Color.BLUE, (int) ReflectionHelpers.getField(canvas, "colorCode"));
        assertEquals(1, overlays().size());
        assertNotEquals(first, overlays().get(0));
    }

    @Test
    public void saveNeedsBothNamesAndWritesTheCardAsAJpeg() {
        // With storage reported mounted, the canvas writes to the public Pictures folder, the same
        // folder MainActivity lists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WriteText");
        canvas.findViewById(R.id.saveimgbtn).performClick();
        assertEquals("First Write Text", ShadowToast.getTextOfLatestToast());
        // A null list means the first press did not even create the folder.
        assertNull(folder.listFiles());

        write(R.id.imageView, "Romeo");
        canvas.findViewById(R.id.saveimgbtn).performClick();
        // The leading space is part of the exact toast text the canvas shows.
        assertEquals(" Write Second Name", ShadowToast.getTextOfLatestToast());

        write(R.id.imageView2, "Juliet");
        canvas.findViewById(R.id.saveimgbtn).performClick();
        assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void shareHandsTheWholeCardToAChooser() {
        canvas.findViewById(R.id.shareimgbtn).performClick();

        Intent chooser = shadowOf(canvas).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(canvas.getExternalCacheDir(), "img.png");
        // The send intent should point at img.png in the external cache as a file URI, the same
        // file Util.shareme writes.
        assertEquals(Uri.parse("file://" + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap shared = BitmapFactory.decodeFile(file.getPath());
        View card = canvas.findViewById(R.id.bitmaplayout);
        // The shared image should have the card layout's exact size, as Util.loadBitmapFromView
        // draws a view at its own width and height.
        assertEquals(card.getWidth(), shared.getWidth());
        assertEquals(card.getHeight(), shared.getHeight());
        // The card is one solid colour; the names drawn over it are not.
        boolean names = false;
        // Checking every second pixel in each direction is enough to find text pixels, at a
        // quarter of the reads.
        for (int x = 0; x < shared.getWidth(); x += 2) {
            for (int y = 0; y < shared.getHeight(); y += 2) {
                names |= shared.getPixel(x, y) != shared.getPixel(0, 0);
            }
        }
        assertTrue(names);
    }

    @Test
    public void everyFontThatTheCanvasNamesLoads() {
        List<String> paths = new ArrayList<>(Arrays.asList(canvas.getResources().getStringArray(R.array.fontArray)));
        // Names in fontNames become fonts/<name>.ttf, while fontArray and myTypefaces already hold
        // full asset paths. createFromAsset fails on an asset that does not exist.
        for (String name : (String[]) ReflectionHelpers.getField(canvas, "fontNames")) {
            paths.add("fonts/" + name + ".ttf");
        }
        paths.addAll(Arrays.asList((String[]) ReflectionHelpers.getField(canvas, "myTypefaces")));
        paths.add(Constant.inittypeface);
        for (String path : paths) {
            assertNotNull(path, Typeface.createFromAsset(canvas.getAssets(), path));
        }
    }

    @Test
    public void savedCardsShowOnMySaved() throws InterruptedException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.mysaved).performClick();
        MainActivity empty = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // This instance is built before any save, so its grid must be empty.
        assertEquals(0, ((GridView) empty.findViewById(R.id.gridView)).getAdapter().getCount());

        write(R.id.imageView, "Romeo");
        write(R.id.imageView2, "Juliet");
        canvas.findViewById(R.id.saveimgbtn).performClick();
        // Saves are named by the second, so the second save waits for the next one.
        Thread.sleep(1100);
        canvas.findViewById(R.id.saveimgbtn).performClick();

        start.findViewById(R.id.mysaved).performClick();
        // A new MainActivity is needed because the file list is read only in onCreate.
        MainActivity saved = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        GridView grid = saved.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
            assertNotNull(((BitmapDrawable) cell.getDrawable()).getBitmap());
        }
    }

    @Test
    public void framesGoesBackToTheGrid() {
        canvas.findViewById(R.id.frames).performClick();

        assertEquals(BackGroundCategory.class.getName(), shadowOf(canvas).getNextStartedActivity().getComponent().getClassName());
        assertTrue(canvas.isFinishing());
    }

    @Test
    public void hostCallbacks() {
        // A denied storage permission is expected to end in the refusal toast.
        canvas.onRequestPermissionsResult(EmpityCanvas.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied By User, you are not Allowed to use this feature", ShadowToast.getTextOfLatestToast());

        Constant.BACK_ACTION = true;
        // The first back press with BACK_ACTION set clears the flag and keeps the canvas open. The
        // second press finishes it.
        canvas.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(Constant.BACK_ACTION);
        assertFalse(canvas.isFinishing());
        canvas.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(canvas.isFinishing());
    }
}
