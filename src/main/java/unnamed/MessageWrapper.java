/*
 * Wraps a GeneratedMessage by handing it to BaseWrapper2, adding nothing else.
 */
package unnamed;

public final class MessageWrapper extends BaseWrapper2 {
public MessageWrapper(GeneratedMessage generatedMessage) {
    super(generatedMessage);
}
}
