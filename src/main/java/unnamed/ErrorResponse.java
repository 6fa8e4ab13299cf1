package unnamed;

public final class ErrorResponse extends ServiceException {
    /**
     * Adds no state or behaviour. Only its type sets it apart from ServiceException.
     */
    public ErrorResponse(final Integer n, final String s, final String s2) {
        super(n, s, s2);
    }
}
