package unnamed;

/**
 * String building helpers shared by the app's code.
 */
public final class StringUtils5 {
    private StringUtils5() {
    }

    /** A builder holding prefix, the number, then suffix. */
    public static StringBuilder numberBetween(int number, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(suffix);
        return builder;
    }
}
