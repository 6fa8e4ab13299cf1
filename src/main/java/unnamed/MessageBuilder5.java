/*
 * Base builder that starts with gs1.d as its unknown fields and leaves merging and building to
 * subclasses.
 */
package unnamed;

public abstract class MessageBuilder5 implements Cloneable, StateHolder3 {

    public gs1 unknownFields;

    public MessageBuilder5() {
        this.unknownFields = gs1.d;
    }

    public abstract MessageBuilder5 mergeFrom(CodedInput codedInput, ListenerRegistry listenerRegistry);

    public abstract d4 build();

    public abstract MessageBuilder5 mergeFrom(MessageLiteSource messageLite);
}
