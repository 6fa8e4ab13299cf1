package unnamed;

public final class MessageWrapper implements Describable {
    public final SortPatterns message;

    public MessageWrapper(SortPatterns message) {
        this.message = message;
    }

    @Override
    public final String describe() {
        // Gives "MessageWrapper: " followed by the message's string form.
        return MessageWrapper.class.getSimpleName() + ": " + this.message;
    }
}
