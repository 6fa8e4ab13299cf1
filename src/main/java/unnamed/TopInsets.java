/*
 * Insets with only a top edge: a returns top, while b, c and d return 0 whatever the density or
 * layout direction. Equality, hash and text all depend on top alone.
 */
package unnamed;

public final class TopInsets implements d1i {

    public final int top;

    @Override
    public final int a(wr5 density) {
        return this.top;
    }

    @Override
    public final int b(wr5 density, e2a layoutDirection) {
        return 0;
    }

    @Override
    public final int c(wr5 density) {
        return 0;
    }

    @Override
    public final int d(wr5 density, e2a layoutDirection) {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        TopInsets insets;
        if (this == obj) {
            return true;
        } else if (obj instanceof TopInsets) {
            insets = (TopInsets) obj;
            if (top == insets.top) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equal tops always give equal hashes, which matches equals. For example, a top of 2
        // hashes to 1922.
        return top * 961;
    }

    @Override
    public final String toString() {
        int i = top;
        // Prints all four edges. For example, a top of 8 gives Insets(left=0, top=8, right=0,
        // bottom=0).
        StringBuilder sb = new StringBuilder("Insets(left=0, top=");
        sb.append(i);
        sb.append(", right=0, bottom=0)");
        return sb.toString();
    }

    public TopInsets(int i) {
        top = i;
    }
}
