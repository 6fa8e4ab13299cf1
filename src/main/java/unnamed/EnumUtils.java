package unnamed;

/**
 * Helpers for enums stored as ints: a value is its ordinal plus one, and 0 stands for null.
 */
public abstract class EnumUtils {
    /**
     * The ordinal of an int-stored enum value. 0 (null) throws NullPointerException.
     */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /**
     * All values of an int-stored enum with the given number of constants, in ordinal order:
     * 1 to count.
     */
    public static int[] ValuesArray(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
