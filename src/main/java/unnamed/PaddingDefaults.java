/*
 * Publishes DEFAULT_PADDING from Spacing.defaultPadding, and on class load checks the sign of four
 * fixed padding sides (12, 12, 0, 0).
 */
package unnamed;

public abstract class PaddingDefaults {
    public static final float DEFAULT_PADDING = Spacing.defaultPadding;

    static {
        // Every padding side has to be non-negative.
        if (((12.0f >= 0.0f ? 1 : 0) & ((12.0f >= 0.0f ? 1 : 0) & (0.0f >= 0.0f ? 1 : 0)) & (0.0f >= 0.0f ? 1 : 0)) == 0) {
            ArgumentChecks.throwIllegalArgument("Padding must be non-negative");
        }
    }
}
