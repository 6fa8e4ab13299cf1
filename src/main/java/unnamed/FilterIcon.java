/*
 * Singleton icon value: any two FilterIcon objects are equal whatever sizes they were built with,
 * so the hash is a fixed constant and toString is always "Filter".
 */
package unnamed;

public final class FilterIcon extends VectorIconBase {

    public static final FilterIcon INSTANCE = new FilterIcon(24.0f, 32.0f, 48.0f);

    public FilterIcon(float f, float f2, float f3) {
        super(f, f2, f3);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FilterIcon) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return -73588629;
    }

    @Override
    public final String toString() {
        return "Filter";
    }
}
