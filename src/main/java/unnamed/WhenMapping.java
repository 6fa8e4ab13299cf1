package unnamed;

public abstract class WhenMapping {
    public static final int[] mapping;

    static {
        // The array is sized to the enum's value count. Only index 0 maps to 1, and all other
        // entries stay 0.
        int[] values = new int[EnumValues.values(3).length];
        try {
            values[0] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave it unmapped.
        }
        mapping = values;
    }
}
