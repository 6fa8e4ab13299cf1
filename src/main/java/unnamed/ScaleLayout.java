/*
 * Layout modifier that sizes its child to the ratio in scale, width over height. measure tries
 * eight packed-size candidates in a fixed order and takes the first non-zero one. It tries an
 * exact width, then an exact height, then the maximum width, then the maximum height, first within
 * the incoming constraints and then ignoring them. The child is measured at exactly that size, or
 * with the incoming constraints when nothing fits. The intrinsic-size overrides scale a bounded
 * value by the same ratio and defer to the measurable otherwise.
 */
package unnamed;

public final class ScaleLayout extends ModifierNode implements DrawModifier2 {
    public float scale;

    /**
     * Derives the width from the exact height, unless that is Integer.MAX_VALUE. Example: scale
     * 1.5 and height 100 give width 150, packed as (150 << 32) | 100. A zero or negative width, or
     * an out-of-bounds one when respectMax is set, returns 0.
     */
    public final long fitWidthToHeight(long constraints, boolean respectMax) {
        int height = ConstraintsHelper.exactHeight(constraints);
        if (height != Integer.MAX_VALUE) {
            int width = Math.round(height * this.scale);
            if (width > 0 && (!respectMax || AppUtils3.isInBounds(width, height, constraints))) {
                return (height & 4294967295L) | ((long) width << 32);
            }
        }
        return 0;
    }

    /**
     * Derives the height from the exact width. Example: scale 1.5 and width 300 give height 200;
     * it returns 0 under the same failure rules as fitWidthToHeight.
     */
    public final long fitHeightToWidth(long constraints, boolean respectMax) {
            int width = ConstraintsHelper.exactWidth(constraints);
            if (width != Integer.MAX_VALUE) {
                int height = Math.round(width / this.scale);
                if (height > 0 && (!respectMax || AppUtils3.isInBounds(width, height, constraints))) {
                    return (height & 4294967295L) | ((long) width << 32);
                }
            }
            return 0;
    }

    @Override
    public final int scaledIntrinsicWidth(AbstractNodeCoordinator coordinator, MeasurementSource measurable, int value) {
            if (value != Integer.MAX_VALUE) {
                return Math.round(value / this.scale);
            }
            return measurable.getCountFor(value);
    }

    @Override
    public final int maxIntrinsicHeight(AbstractNodeCoordinator coordinator, MeasurementSource measurable, int value) {
        if (value != Integer.MAX_VALUE) {
            return Math.round(value * this.scale);
        }
        return measurable.getOffsetFor(value);
    }

    /**
     * Like fitWidthToHeight, but starts from the maximum height instead of an exact one and has no
     * Integer.MAX_VALUE check.
     */
    public final long maxWidthForHeight(long constraints, boolean respectMax) {
        int height = ConstraintsHelper.maxHeight(constraints);
        int width = Math.round(height * this.scale);
        if (width > 0 && (!respectMax || AppUtils3.isInBounds(width, height, constraints))) {
            return (height & 4294967295L) | ((long) width << 32);
        }
        return 0;
    }

    @Override
    public final int minIntrinsicHeight(AbstractNodeCoordinator coordinator, MeasurementSource measurable, int value) {
        if (value != Integer.MAX_VALUE) {
            return Math.round(value / this.scale);
        }
        return measurable.getValueAt(value);
    }

    @Override
    public final int scaledIntrinsicHeight(AbstractNodeCoordinator coordinator, MeasurementSource measurable, int value) {
        if (value != Integer.MAX_VALUE) {
            return Math.round(value * this.scale);
        }
        return measurable.getLimitFor(value);
    }

    /**
     * Like fitHeightToWidth, but starts from the maximum width instead of an exact one.
     */
    public final long maxHeightForWidth(long constraints, boolean respectMax) {
        int width = ConstraintsHelper.maxWidth(constraints);
        int height = Math.round(width / this.scale);
        if (height > 0 && (!respectMax || AppUtils3.isInBounds(width, height, constraints))) {
            return (height & 4294967295L) | ((long) width << 32);
        }
        return 0;
    }

    @Override
    public final PlaceableResult measure(LayoutScope layoutScope, MeasurementSource measurable, long constraints) {
        // Try each fitting strategy within the constraints first, then ignoring them.
        // Results pack the width in the high and the height in the low 32 bits; 0 means no fit.
        long dims = this.fitHeightToWidth(constraints, true);
        if (Flags.isEqualTo(dims, 0)) {
            dims = this.fitWidthToHeight(constraints, true);
            if (Flags.isEqualTo(dims, 0)) {
                dims = this.maxHeightForWidth(constraints, true);
                if (Flags.isEqualTo(dims, 0)) {
                    dims = this.maxWidthForHeight(constraints, true);
                    if (Flags.isEqualTo(dims, 0)) {
                        dims = this.fitHeightToWidth(constraints, false);
                        if (Flags.isEqualTo(dims, 0)) {
                            dims = this.fitWidthToHeight(constraints, false);
                            if (Flags.isEqualTo(dims, 0)) {
                                dims = this.maxHeightForWidth(constraints, false);
                                if (Flags.isEqualTo(dims, 0)) {
                                    dims = this.maxWidthForHeight(constraints, false);
                                    if (Flags.isEqualTo(dims, 0)) {
                                        dims = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A found size replaces the incoming constraints with exact ones, fixing both the minimum
        // and maximum width and height to the packed values.
        if (!Flags.isEqualTo(dims, 0)) {
            int width = (int) (dims >> 32);
            int height = (int) (dims & 0xFFFFFFFFL);
            boolean isValid = (width >= 0) & (height >= 0);
            if (!isValid) {
                Preconditions4.checkArgument("width and height must be >= 0");
            }
            constraints = ConstraintFactory.exactConstraints(width, width, height, height);
        }

        // The child is measured with the chosen constraints, and this node takes exactly the
        // child's measured width and height.
        MeasuredSize placeable = measurable.createHandle(constraints);
        return LayoutScope.layout(layoutScope, placeable.width, placeable.height, new MeasureLambda(placeable, 1));
    }
}
