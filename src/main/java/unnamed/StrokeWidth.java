/*
 * A value type for three fixed widths, 1, 2 and 3, kept as constants rather than fields.
 */
package unnamed;

public final class StrokeWidth {
    @Override
    public final boolean equals(Object obj) {
        // Each comparison is between constants, so any two StrokeWidth objects are equal and share
        // one hash code.
        return this == obj || ((obj instanceof StrokeWidth) && DpValues.areEqual(1.0f, 1.0f) && DpValues.areEqual(2.0f, 2.0f) && DpValues.areEqual(3.0f, 3.0f));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(3.0f) + HashUtils.combine(Float.hashCode(1.0f) * 31, 31, 2.0f);
    }

    @Override
    public final String toString() {
        String formatDp = DpValues.format(1.0f);
        String formatDp2 = DpValues.format(2.0f);
        String formatDp3 = DpValues.format(3.0f);
        StringBuilder n = StringBuilders.start("StrokeWidth(width1=", formatDp, ", width2=", formatDp2, ", width3=");
        return TextBuilders.append(n, formatDp3, ')');
    }
}
