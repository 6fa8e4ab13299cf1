/*
 * Message builder whose clone delegates to copyBuilder and whose getMessage returns the inherited
 * message field.
 */
package unnamed;

public final class ClonableAction extends MessageBuilderBase implements MessageBuilderType {
    @Override
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final Message2 getMessage() {
        return this.message;
    }

    public ClonableAction(Message2 message) {
      super(message);
    }
}
