package DragListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ImageView that draws overlay bitmaps over its own image. A finger that lands on an overlay
 * makes it the active one and drags it.
 */
public class DraggableImageView extends ImageView {

    final List<DraggableBitmap> overlays = new ArrayList<>();
    private int activeBitmapIndex = -1;
    private float lastX, lastY;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the overlay on top of the others and returns its index.
     */
    public int addOverlayBitmap(DraggableBitmap bitmap) {
        overlays.add(bitmap);
        invalidate();
        return overlays.size() - 1;
    }

    /**
     * Puts the new bitmap where the one at index was drawn.
     */
    public void replaceOverlayBitmap(DraggableBitmap bitmap, int index) {
        DraggableBitmap old = overlays.get(index);
        bitmap.x = old.x;
        bitmap.y = old.y;
        overlays.set(index, bitmap);
        invalidate();
    }

    /**
     * The overlay last touched, or -1 when the last touch hit none.
     */
    public int getActiveBitmapIndex() {
        return activeBitmapIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DraggableBitmap overlay : overlays) {
            canvas.drawBitmap(overlay.bitmap, overlay.x, overlay.y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The topmost overlay under the finger wins.
                activeBitmapIndex = -1;
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    DraggableBitmap overlay = overlays.get(i);
                    if (x >= overlay.x && x < overlay.x + overlay.bitmap.getWidth()
                            && y >= overlay.y && y < overlay.y + overlay.bitmap.getHeight()) {
                        activeBitmapIndex = i;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeBitmapIndex >= 0) {
                    DraggableBitmap overlay = overlays.get(activeBitmapIndex);
                    overlay.x += x - lastX;
                    overlay.y += y - lastY;
                    invalidate();
                }
                break;
        }
        lastX = x;
        lastY = y;
        return activeBitmapIndex >= 0;
    }
}
