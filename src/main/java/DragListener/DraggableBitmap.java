package DragListener;

import android.graphics.Bitmap;

/**
 * A bitmap drawn over a DraggableImageView, at x, y in the view's pixels.
 */
public class DraggableBitmap {

    Bitmap bitmap;
    float x, y;

    public DraggableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
