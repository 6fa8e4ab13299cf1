package unnamed;

/**
 * One step of a hashCode over several fields: adds the hash of value to the running hash and
 * multiplies by the factor.
 */
public final class HashMix {
    private HashMix() {
    }

    public static int mix(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
