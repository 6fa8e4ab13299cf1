/*
 * Immutable value class for four integer edge values, with equality, hashing and a readable string
 * based on all four fields.
 */
package unnamed;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetsValues)) {
            return false;
        }
        InsetsValues that = (InsetsValues) other;
        int left = that.left;
        // All four fields must match; any other class, including null, is never equal.
        return this.left == left && top == that.top && right == that.right && bottom == that.bottom;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: left=1, top=2, right=3, bottom=4 gives ((1*31+2)*31+3)*31+4
        // = 31810.
        return ((((((left * 31) + top) * 31) + right) * 31) + bottom);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InsetsValues(left=");
        sb.append(left);
        sb.append(", top=");
        sb.append(top);
        sb.append(", right=");
        sb.append(right);
        sb.append(", bottom=");
        // The bottom value and the closing parenthesis are handed to StringBuilders.finish, which
        // produces the final string.
        return StringBuilders.finish(sb, bottom, ')');
    }
}
