/*
 * Holds one Paint created with flags 3 when the class loads, shared through a static field.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintDefaults {
    public static final Paint defaultPaint = new Paint(3);
}
