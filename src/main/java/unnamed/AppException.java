package unnamed;

public final class AppException extends BaseException {
    @Override
    public final String toString() {
        // Prints the superclass's name, not this class's, before the message.
        return StringFormatting.format(AppException.class.getSuperclass().getName(), ": ", getMessage());
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
