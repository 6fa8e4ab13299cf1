package unnamed;

/**
 * Starts a data-class toString with two boolean fields: the first label, the first value, the second label, the
 * second value and the label of the field that follows, which the caller appends.
 */
public final class ToStringBuilders {
    private ToStringBuilders() {
    }

    /** startWithTwoBooleans("A(x=", ", y=", true, false, ", z=") starts "A(x=true, y=false, z=". */
    public static StringBuilder startWithTwoBooleans(String firstLabel, String secondLabel, boolean first, boolean second, String nextLabel) {
        StringBuilder builder = new StringBuilder(firstLabel);
        builder.append(first);
        builder.append(secondLabel);
        builder.append(second);
        builder.append(nextLabel);
        return builder;
    }
}
