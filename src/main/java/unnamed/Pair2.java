package unnamed;

import java.util.Objects;

/**
 * Immutable pair. Either element may be null.
 */
public final class Pair2 {
    /**
     * The first object in a <code>Pair</code>.
     */
    public final Object first;
    /**
     * The second object in a <code>Pair</code>.
     */
    public final Object second;

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the {@link Pair2} to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equal
     */
    @Override
    public final boolean equals(Object o) {
        // A null argument or any other type is not equal.
        if (!(o instanceof Pair2)) return false;
        Pair2 p = (Pair2) o;
        // Objects.equals treats two nulls as equal and never calls equals on a null.
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return a hashcode of the Pair
     */
    @Override
    public final int hashCode() {
        // XOR ignores order and cancels equal hashes. Pair2(a, b) and Pair2(b, a) hash the same,
        // and Pair2("x", "x") hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
