package unnamed;

/** A failed service call with no more specific error response: its status code, message and details. */
public final class ServiceGeneralError extends LabeledCode {
    public ServiceGeneralError(Integer code, String message, String details) {
        super(code, message, details);
    }
}
