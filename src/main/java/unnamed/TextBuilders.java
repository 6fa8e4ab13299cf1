/*
 * Each helper appends its arguments in parameter order through StringBuilder's append overloads,
 * so numbers are written in decimal and chars as the character. Helpers that take a caller's
 * builder change it in place, so the appended text stays in it after the call.
 */
package unnamed;

/**
 * Text building helpers: the ones returning StringBuilder leave it open for more appends, the
 * others return the finished string.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String appendAndBuild(Object value, StringBuilder sb) {
        // append(Object) writes "null" for a null value.
        sb.append(value);
        return sb.toString();
    }

    public static String concat(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        // toString copies the current contents, so later appends to sb leave the returned string
        // unchanged.
        return sb.toString();
    }

    public static StringBuilder startWithLong(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        // startWithLong("id ", 42L, ";") yields a builder holding "id 42;".
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static String append(StringBuilder sb, String text, char last) {
        sb.append(text);
        sb.append(last);
        return sb.toString();
    }

    public static StringBuilder newBuilderWith(String start) {
        return new StringBuilder(start);
    }

    public static String appendAndFinish(StringBuilder sb, long value, char last) {
        // With sb holding "n=", appendAndFinish(sb, -3L, ')') returns "n=-3)", and sb keeps that
        // text.
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }

    /** build(2, "drops: ", "/", 10, " (") starts "drops: 2/10 (". */
    public static StringBuilder build(int first, String prefix, String separator, int second, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }
}
