package unnamed;

/**
 * Helpers the value classes' toString methods end with: a fixed prefix, the value, then the
 * closing text.
 */
public final class ListHashCombiner {
    private ListHashCombiner() {
    }

    /** prefix + value + suffix, e.g. (7, "ForDocId(documentId=", ")") gives "ForDocId(documentId=7)". */
    public static String formatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** The same as {@link #formatInt}. */
    public static String concatWithInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends value and then end to sb, and returns the whole text. */
    public static String finishWith(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
