package unnamed;

/** A service call refused for lack of permission (status code 7). */
public final class PermissionDeniedError extends LabeledCode {
    public PermissionDeniedError(Integer code, String message, String details) {
        super(code, message, details);
    }
}
