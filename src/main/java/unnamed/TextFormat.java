package unnamed;

/**
 * Formatting helpers for toString and log texts; each returns the finished string.
 */
public final class TextFormat {
    private TextFormat() {
    }

    public static String endWithLong(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** join(1, "[", ", ", 5, "]") gives "[1, 5]". */
    public static String join(int first, String prefix, String separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }

    public static String appendInt(StringBuilder sb, String text, int value) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrap(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    /** The analytics value of a name: the name itself, or "null" when there is none. */
    public static String toKey(String name) {
        return String.valueOf(name);
    }

    public static String appendAndFinish(StringBuilder sb, float value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }
}
