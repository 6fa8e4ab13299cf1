package unnamed;

/**
 * Thrown by DeepLinkValidator when a return deep link is missing or no activity on the device can open its scheme;
 * the message is the user-facing error text.
 */
public final class DeepLinkException extends Exception {
    public DeepLinkException(String message) {
        super(message);
    }
}
