/*
 * Adds two offsets to the anchor's left coordinate: the anchor alignment picks a point within the
 * anchor's width, and the menu alignment's point within the menu's width is subtracted, so that
 * point of the menu lines up with the chosen point of the anchor.
 */
package unnamed;

/**
 * Positions a menu horizontally by aligning it against the bounds of its anchor.
 */
public final class HorizontalMenuPosition implements ReadHandler {
    public final HorizontalBias menuAlignment;
    public final HorizontalBias anchorAlignment;

    public HorizontalMenuPosition(HorizontalBias menuAlignment, HorizontalBias anchorAlignment) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
    }

    @Override
    public final int menuPosition(PixelRect layoutCoordinates, long windowSize, int menuWidth, LayoutDir direction) {
        int contentWidth = layoutCoordinates.width();
        // Both alignments work over ranges that start at 0, so each gives an offset inside a
        // width. For example, if the anchor alignment yields 100 for a 200-wide anchor and the
        // menu alignment yields 40 for an 80-wide menu, the menu starts at left + 60.
        int anchorOffset = this.anchorAlignment.align(0, contentWidth, direction);
        int menuOffset = -this.menuAlignment.align(0, menuWidth, direction);

        int offset = anchorOffset + menuOffset;
        // both directions start from the anchor's left edge
        LayoutDir ltr = LayoutDir.Ltr;
        int contentOffset = layoutCoordinates.left;

        return contentOffset + offset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HorizontalMenuPosition) {
            HorizontalMenuPosition position = (HorizontalMenuPosition) other;
            if (this.menuAlignment.equals(position.menuAlignment) && this.anchorAlignment.equals(position.anchorAlignment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The two bias floats are mixed through ObjectHelpers.combineFloat, and then
        // Integer.hashCode(0) is added, which is 0, so the result equals the combined bias hash.
        int result = ObjectHelpers.combineFloat(Float.hashCode(this.menuAlignment.bias) * 31, this.anchorAlignment.bias, 31);
        return Integer.hashCode(0) + result;
    }

    @Override
    public final String toString() {
        return "Horizontal(menuAlignment=" + this.menuAlignment + ", anchorAlignment=" + this.anchorAlignment + ", offset=0)";
    }
}
