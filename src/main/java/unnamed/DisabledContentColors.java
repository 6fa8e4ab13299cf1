/*
 * Holds a content color token and a fixed alpha of 0.38, both static and set once when the class
 * loads.
 */
package unnamed;

public abstract class DisabledContentColors {
    public static final ColorToken contentColor = ColorToken.OnSurfaceVariant;
    public static final float disabledAlpha;

    static {
        disabledAlpha = 0.38F;
    }
}
