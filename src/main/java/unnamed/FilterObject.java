/*
 * A fixed VariantStyle preset whose equality ignores the values it was built with.
 */
package unnamed;

public final class FilterObject extends VariantStyle {
    public static final FilterObject DEFAULT = new FilterObject(66.0F, 32.0F, 16.0F, 8.0F, ControlSize.SMALL, Integer.MAX_VALUE, 1);

    public FilterObject(float f, float f2, float f3, float f4, ControlSize size, int i, int i2) {
        super(f, f2, f3, f4, size, i, i2);
    }

    /**
     * Any two FilterObject instances are equal whatever values they were constructed with, which
     * matches the constant hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterObject)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 66592996;
    }

    public final String toString() {
        return "Filter";
    }
}
