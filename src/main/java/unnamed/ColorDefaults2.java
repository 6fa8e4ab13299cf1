/*
 * Caches the alpha component of a fixed ARGB color at class load.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorDefaults2 {
   public static final int defaultAlpha = Color.alpha(-1728053248);
}
