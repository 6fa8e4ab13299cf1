/*
 * Wraps one SortPatterns value as a Describable whose description is the class's simple name, a
 * colon and the value.
 */
package unnamed;

public final class MessageWrapper2 implements Describable {
    public final SortPatterns message;

    public MessageWrapper2(SortPatterns message) {
        this.message = message;
    }

    @Override
    public final String describe() {
        return MessageWrapper2.class.getSimpleName() + ": " + this.message;
    }
}
