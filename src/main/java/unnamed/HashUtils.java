/*
 * Each boolean, string and object variant delegates to one of the two combine overloads, so
 * changing the formula there changes the hash of every caller that uses them; mixLong, combineHash
 * and mix compute the same step inline. Int multiplication wraps silently on overflow, so large
 * running hashes simply wrap around.
 */
package unnamed;

import java.util.Objects;

/**
 * Steps of the generated hashCode of value classes: each step adds the hash of one more field to
 * the running hash and multiplies by the factor (31, or 961 when a constant field is skipped).
 * A null field adds 0.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so combine(0, 31, true) is (0 +
     * 1231) * 31 = 38161.
     */
    public static int combine(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }

    public static int combine(int hash, int factor, Object value) {
        return (hash + Objects.hashCode(value)) * factor;
    }

    public static int hashBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int addBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int addBooleanHash(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int combineBoolean(int hash, int factor, boolean value) {
        return combine(hash, factor, value);
    }

    public static int addStringHash(int hash, int factor, String value) {
        return combine(hash, factor, (Object) value);
    }

    public static int addString(int hash, int factor, String value) {
        return combine(hash, factor, (Object) value);
    }

    public static int mixString(int hash, int factor, String value) {
        return combine(hash, factor, (Object) value);
    }

    public static int mixHash(int hash, int factor, Object value) {
        return combine(hash, factor, value);
    }

    public static int hashStep(int hash, int factor, Object value) {
        return combine(hash, factor, value);
    }

    /**
     * Long.hashCode XORs the high and low 32 bits, so a value of 1L << 32 hashes to 1.
     */
    public static int mixLong(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /**
     * Unlike combine, the value comes first here, then the hash and the factor.
     */
    public static int combineHash(Object value, int hash, int factor) {
        return (hash + Objects.hashCode(value)) * factor;
    }

    /**
     * Integer.hashCode returns the value itself, so mix(5, 2, 31) is (2 + 5) * 31 = 217.
     */
    public static int mix(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }
}
