/*
 * Runs one DraggableImageView through two touch sequences. It checks the hit test on down, the
 * relative move on move, that replaceOverlayBitmap keeps the position, and that a down missing
 * every overlay clears the active index so the following move changes nothing.
 */
package DragListener;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DraggableImageViewTest {

    private static DraggableBitmap square() {
        return new DraggableBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
    }

    private static void touch(DraggableImageView view, int action, float x, float y) {
        // dispatchTouchEvent delivers the event to onTouchEvent, with down and event time 0 and no
        // meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void theTouchedOverlayFollowsTheFingerAndKeepsItsPlaceWhenReplaced() {
        DraggableImageView view = new DraggableImageView(RuntimeEnvironment.getApplication(), null);
        DraggableBitmap left = square();
        DraggableBitmap right = square();
        right.x = 50;
        assertEquals(0, view.addOverlayBitmap(left));
        assertEquals(1, view.addOverlayBitmap(right));
        assertEquals(-1, view.getActiveBitmapIndex());

        // (55, 5) lies inside right's box (x 50..60, y 0..10) and outside left's box (x 0..10), so
        // index 1 becomes active.
        touch(view, MotionEvent.ACTION_DOWN, 55, 5);
        touch(view, MotionEvent.ACTION_MOVE, 75, 35);
        assertEquals(1, view.getActiveBitmapIndex());
        // The move delta is (75-55, 35-5) = (20, 30). Added to right's (50, 0), it gives (70, 30).
        assertEquals(70f, right.x, 0f);
        assertEquals(30f, right.y, 0f);
        assertEquals(0f, left.x, 0f);

        DraggableBitmap replacement = square();
        view.replaceOverlayBitmap(replacement, 1);
        assertEquals(replacement, view.overlays.get(1));
        assertEquals(70f, replacement.x, 0f);
        assertEquals(30f, replacement.y, 0f);

        // (200, 200) falls outside the replacement's box at x 70..80, y 30..40. The index resets
        // to -1, and the following move leaves the replacement where it is.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 220, 220);
        assertEquals(-1, view.getActiveBitmapIndex());
        assertEquals(70f, replacement.x, 0f);
    }
}
