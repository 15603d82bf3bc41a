/*
 * Immutable pairing of a bitmap reference with an integer index, both fixed at construction.
 */
package app.gesture;

import android.graphics.Bitmap;

public final class BitmapEntry {
    public final Bitmap bitmap;
    public final int index;

    public BitmapEntry(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }
}
