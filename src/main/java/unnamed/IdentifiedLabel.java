package unnamed;

/**
 * Adds no behaviour; all three arguments go straight to ServiceException.
 */
public final class IdentifiedLabel extends ServiceException {
    public IdentifiedLabel(Integer i, String str, String str2) {
        super(i, str, str2);
    }
}
