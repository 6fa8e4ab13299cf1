/*
 * Pairs a Bitmap with an int index in final fields set once by the constructor.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapEntry {
    public final Bitmap bitmap;
    public final int index;

    public BitmapEntry(Bitmap bitmap, int index) {
        this.bitmap = bitmap;
        this.index = index;
    }
}
