/*
 * A button size spec whose shared STANDARD_SMALL instance passes 16, 32 and 32 as container,
 * touch-target and icon size.
 */
package unnamed;

public final class StandardSmallSize extends ButtonSizeSpec {
    public static final StandardSmallSize STANDARD_SMALL = new StandardSmallSize(16.0F, 32.0F, 32.0F);

    public StandardSmallSize(float containerSize, float touchTargetSize, float iconSize) {
        super(containerSize, touchTargetSize, iconSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StandardSmallSize)) {
            return false;
        }
        // Equality ignores the three sizes, so any two StandardSmallSize objects are equal. This
        // keeps the constant hashCode consistent with equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return -806291465;
    }

    @Override
    public final String toString() {
        return "StandardSmall";
    }
}
