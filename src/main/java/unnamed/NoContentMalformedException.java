/*
 * MalformedDataException with no cause, contentIsMalformed false and dataType 1, the same values
 * withMessage uses.
 */
package unnamed;

public final class NoContentMalformedException extends MalformedDataException {
    public NoContentMalformedException(String s) {
        super(s, null, false, 1);
    }
}
