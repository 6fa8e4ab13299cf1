/*
 * Computes fling-physics constants once at class load from the platform scroll friction.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class FlingConstants {
    public static final float scrollFriction;
    public static final double flingDecelerationExponent;
    public static final double flingDecelerationSlope;
    static {
        scrollFriction = ViewConfiguration.getScrollFriction();
        // The exponent is ln 0.78 / ln 0.9, about 2.358, so the slope is about 1.358.
        double exponent = Math.log(0.78d) / Math.log(0.9d);
        flingDecelerationExponent = exponent;

        flingDecelerationSlope = exponent - 1.0d;
    }

}
