/*
 * Makes every instance equal to every other, with a constant hash code so equal instances hash
 * alike.
 */
package unnamed;

public final class EqualityMarker {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EqualityMarker;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
