package unnamed;

/**
 * Base class for exceptions that carry an optional status code and details and can be turned into an
 * error response.
 */
public abstract class ServiceException extends Exception {

    /**
     * Optional status code associated with the exception.
     */
    public final Integer code;

    /**
     * Optional details associated with the exception.
     */
    public final String details;

    public ServiceException(Integer code,
                            String message,
                            String details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    /**
     * Maps the status code to the matching error response.
     */
    public final ExceptionBase toErrorResponse() {
        // Code 7 maps to PermissionDeniedError. Code 3 maps to InvalidArgumentError only for a
        // ValidationException and to ServiceGeneralError otherwise. Code 2 maps to the shared
        // UnknownError, dropping the message and details. Null and all other codes become a
        // ServiceGeneralError.
        String details = this.details;
        Integer code = this.code;
        if (code == null || code.intValue() != 7) {
            if (code == null || code.intValue() != 3) {
                if (code == null || code.intValue() != 2) {
                    return new ServiceGeneralError(code, getMessage(), details);
                }
                return new UnknownError(null);
            }
            if ((Object) this instanceof ValidationException) {
                return new InvalidArgumentError(code, getMessage(), details);
            }
            return new ServiceGeneralError(code, getMessage(), details);
        }
        return new PermissionDeniedError(code, getMessage(), details);
    }

}
