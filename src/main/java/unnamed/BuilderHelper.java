package unnamed;

/**
 * Appends a message's later parts to a builder started by StringBuilderUtils.
 */
public final class BuilderHelper {
    private BuilderHelper() {
    }

    /** Appends first, second, the number, then last to builder. */
    public static void appendParts(StringBuilder builder, String first, String second, int value, String last) {
        builder.append(first).append(second).append(value).append(last);
    }
}
