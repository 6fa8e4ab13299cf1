package unnamed;

/**
 * Starts the StringBuilder of a toString from its first five pieces; the caller appends the rest.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    public static StringBuilder start(String a, Object b, String c, Object d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }
}
