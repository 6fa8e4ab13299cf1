package unnamed;

/**
 * Steps of a hashCode over several fields: each adds the hash of one more field to the running
 * hash and multiplies by the factor (31, or 961 when a constant field is skipped).
 */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int combine(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }

    public static int addBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int mix(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }
}
