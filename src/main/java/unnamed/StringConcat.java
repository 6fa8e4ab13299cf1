package unnamed;

/**
 * String concatenation helpers: each returns its pieces joined in the order the text reads.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static String withLong(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    /** The prefix comes first in the text: append(3, "id=") gives "id=3". */
    public static String append(int value, String prefix) {
        return prefix + value;
    }

    public static String around(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
