/*
 * Fixed size style with a single shared preset instance and a fixed text form.
 */
package unnamed;

public final class FilledLargeStyle extends SizeStyle {
    public static final FilledLargeStyle FILLED_LARGE;

    public FilledLargeStyle(float leadingIconSize, float avatarSize, float height, float leadingSpace, LabelSize labelStyle, int bottomIndent, int topIndent) {
        super(leadingIconSize, avatarSize, height, leadingSpace, labelStyle, bottomIndent, topIndent);
    }

    static {
        FILLED_LARGE = new FilledLargeStyle(82.0f, 40.0f, 40.0f, 12.0f, LabelSize.MEDIUM, Integer.MAX_VALUE, 1);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        // Any FilledLargeStyle equals any other regardless of constructor values, which matches
        // the constant hash code below.
        return obj instanceof FilledLargeStyle;
    }

    @Override
    public int hashCode() {
        return -2070128371;
    }

    @Override
    public String toString() {
        return "FilledLarge";
    }
}
