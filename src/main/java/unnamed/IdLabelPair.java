package unnamed;

/**
 * Adds nothing of its own; all three values go to ServiceException.
 */
public final class IdLabelPair extends ServiceException {
    public IdLabelPair(Integer num, String str, String str2) {
        super(num, str, str2);
    }
}
