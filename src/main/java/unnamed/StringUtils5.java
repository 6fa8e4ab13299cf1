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

    /** A builder holding first, the number, then second, third and last, for the caller to go on appending. */
    public static StringBuilder buildWithCount(int number, String first, String second, String third, String last) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(number).append(second).append(third).append(last);
        return builder;
    }
}
