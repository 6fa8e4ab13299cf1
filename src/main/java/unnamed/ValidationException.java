package unnamed;

/**
 * Being an IllegalArgumentException, this is unchecked, so callers need not declare it.
 */
public class ValidationException extends IllegalArgumentException
{
	public ValidationException(final String s) {
		super(s);
	}
	
	public ValidationException(final String s, final Throwable cause) {
		super(s, cause);
	}
}
