package unnamed;

/**
 * Continues a data-class toString: the value of the field whose label is already written, the next label and
 * value, and the label of the field after them.
 */
public final class ToStringParts {
    private ToStringParts() {
    }

    /** appendTwoBooleans(b, true, ", y=", false, ", z=") appends "true, y=false, z=". */
    public static StringBuilder appendTwoBooleans(StringBuilder builder, boolean first, String secondLabel, boolean second, String nextLabel) {
        builder.append(first);
        builder.append(secondLabel);
        builder.append(second);
        builder.append(nextLabel);
        return builder;
    }
}
