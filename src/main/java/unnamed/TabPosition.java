/*
 * Immutable value for a tab's left edge, width and content width. Equality and hashing cover all
 * three, and the text form also reports the right edge, computed as left plus width.
 */
package unnamed;

public final class TabPosition {

    public final float left;
    public final float width;
    public final float contentWidth;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TabPosition)) {
                return false;
            }
            TabPosition that = (TabPosition)other;
            // Each float is compared through fh6.b rather than with ==.
            if (!fh6.b(this.left, that.left) || !fh6.b(this.width, that.width) || !fh6.b(this.contentWidth, that.contentWidth)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of left is multiplied by 31 and combined with width. The hash of contentWidth
        // is then added.
        return Float.hashCode(this.contentWidth) + StringUtils3.combineFloatHash(Float.hashCode(this.left) * 31, this.width, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TabPosition(left=");
        builder.append(fh6.c(this.left));
        builder.append(", right=");
        // right is derived, not stored, e.g. left 10 and width 40 give 50 before fh6.c formats it.
        builder.append(fh6.c(this.left + this.width));
        builder.append(", width=");
        builder.append(fh6.c(this.width));
        builder.append(", contentWidth=");
        builder.append(fh6.c(this.contentWidth));
        builder.append(')');
        return builder.toString();
    }


    public TabPosition(float left, float width, float contentWidth) {
        super();
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }
}
