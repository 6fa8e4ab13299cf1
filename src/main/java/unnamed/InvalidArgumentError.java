package unnamed;

/** A service call rejected for invalid arguments (status code 3 on a validation failure). */
public final class InvalidArgumentError extends LabeledCode {
    public InvalidArgumentError(Integer code, String message, String details) {
        super(code, message, details);
    }
}
