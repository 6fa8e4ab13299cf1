/*
 * Builder over a Message2 default instance: getValueType returns that instance, and clone returns
 * copyBuilder's result.
 */
package unnamed;

public final class WrappedValue extends MessageBuilderBase implements DefaultInstanceProvider {

    @Override
    public final Message2 getValueType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return this.copyBuilder();
    }

    public WrappedValue(Message2 defaultInstance) {
        super(defaultInstance);
    }
}
