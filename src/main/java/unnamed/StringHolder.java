/*
 * A mutable holder for one string, with equality and hash based on that string.
 */
package unnamed;

import java.util.Objects;

public final class StringHolder {
    public String value;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && StringHolder.class == o.getClass()) {
            StringHolder other = (StringHolder) o;
            // Objects.equals treats two null values as equal.
            return Objects.equals(this.value, other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // value can change, so the hash changes with it while the holder sits in a hash-based
        // collection.
        return Objects.hash(this.value);
    }
}
