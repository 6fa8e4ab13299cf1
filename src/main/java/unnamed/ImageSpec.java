/*
 * Abstract holder of mutable image settings: pixel width and height, a target, a source, a colour
 * placeholder and a visibility flag.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

public abstract class ImageSpec {

    public int width;
    public int height;
    public ObfuscatedHolder target;
    public FloatValue source;
    public ColorDrawable placeholder;
    public boolean visible;
}
