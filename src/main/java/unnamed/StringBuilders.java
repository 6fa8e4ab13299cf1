package unnamed;

/**
 * StringBuilder helpers: the builder variants return the builder for more appends, the others the
 * finished string.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder concat(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb;
    }

    /** builderOf(3, "A(id=", ", m=", "x", ", b=") starts "A(id=3, m=x, b=". */
    public static StringBuilder builderOf(int value, String prefix, String middle, String text, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(middle);
        sb.append(text);
        sb.append(suffix);
        return sb;
    }

    public static String build(StringBuilder sb, String text, int value) {
        sb.append(text);
        sb.append(value);
        return sb.toString();
    }

    public static String finish(StringBuilder sb, int value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }

    public static String appendClosing(StringBuilder sb, int value, char last) {
        return finish(sb, value, last);
    }

    public static String appendLast(StringBuilder sb, long value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }
}
