/*
 * Value type for three strings that may be null, usable as a map key: equals compares the fields
 * in order with Objects.equals, so nulls in the same position match, and hashCode hashes the same
 * three fields, keeping equal triples at equal hashes.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds three strings and compares them by value.
 */
public final class StringTriple {
    public final String first;
    public final String second;
    public final String third;

    public StringTriple(final String first, final String second, final String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringTriple)) {
            return false;
        }
        final StringTriple stringTriple = (StringTriple) o;
        return Objects.equals(first, stringTriple.first) && Objects.equals(second, stringTriple.second) &&
                Objects.equals(third, stringTriple.third);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(first, second, third);
    }

}
