package unnamed;

/**
 * Has no fields. Equality, hash and text all use the fixed widths 1, 2 and 3, so every instance
 * equals every other.
 */
public final class StrokeWidth {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof StrokeWidth) && DpFormat.equalValues(1.0f, 1.0f) && DpFormat.equalValues(2.0f, 2.0f) && DpFormat.equalValues(3.0f, 3.0f));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(3.0f) + StringUtils3.mixFloatHash(Float.hashCode(1.0f) * 31, 2.0f, 31);
    }

    @Override
    public final String toString() {
        String formatDp = DpFormat.formatDp(1.0f);
        String formatDp2 = DpFormat.formatDp(2.0f);
        String formatDp3 = DpFormat.formatDp(3.0f);
        StringBuilder n = StringBuilderUtils.startBuilder("StrokeWidth(width1=", formatDp, ", width2=", formatDp2, ", width3=");
        return StringBuilderUtil.appendTwoAndBuild(n, formatDp3, ")");
    }
}
