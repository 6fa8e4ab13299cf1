/*
 * Value pair of two packed color longs, one for a selection handle and one for its background.
 * Equality uses ColorSpec.colorEquals per field, and hashing combines both raw longs.
 */
package unnamed;

public final class SelectionColors {
    public final long selectionHandleColor;
    public final long selectionBackgroundColor;

    public SelectionColors(long j, long j2) {
        this.selectionHandleColor = j;
        this.selectionBackgroundColor = j2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionColors)) {
            return false;
        }
        SelectionColors other = (SelectionColors) obj;
        return ColorSpec.colorEquals(this.selectionHandleColor, other.selectionHandleColor) && ColorSpec.colorEquals(this.selectionBackgroundColor, other.selectionBackgroundColor);
    }

    @Override
    public int hashCode() {
        int hashMarker = ColorSpec.hashMarker;
        ColorModel model = ColorModels.defaultModel;
        // The hash is the handle hash times 31 plus the background hash, so swapping the two
        // colors usually changes it.
        int i = Long.hashCode(this.selectionHandleColor) * 31;
        return Long.hashCode(this.selectionBackgroundColor) + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SelectionColors(selectionHandleColor=");
        // appendColor receives the handle color and the separator text. The background color and
        // closing parenthesis are appended after it.
        ReadingFilter.appendColor(this.selectionHandleColor, ", selectionBackgroundColor=", builder);
        return builder.append(ColorSpec.colorToString(this.selectionBackgroundColor)).append(')').toString();
    }
}
