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

    /** start("A(id=", 3, ", m=", "x", ", b=") starts "A(id=3, m=x, b="; the caller appends the rest. */
    public static StringBuilder start(String a, Object b, String c, Object d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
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
}
