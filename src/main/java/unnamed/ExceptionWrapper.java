package unnamed;

public final class ExceptionWrapper extends BaseException {

    public ExceptionWrapper(String message, Throwable cause) {
      super(message, cause);
    }

    @Override
    public final String toString() {
        // Prints the superclass name, not ExceptionWrapper, before the message.
        return StringBuilderUtils.concat(ExceptionWrapper.class.getSuperclass().getName(), ": ", getMessage());
    }
}
