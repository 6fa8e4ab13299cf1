/*
 * An unchecked IllegalArgumentException subtype, so callers need not declare or catch it.
 */
package unnamed;

public class ValidationException extends IllegalArgumentException
{
	public ValidationException(final String message) {
		super(message);
	}
	
	public ValidationException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
