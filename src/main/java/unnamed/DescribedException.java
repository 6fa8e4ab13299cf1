package unnamed;

/**
 * An exception whose message is the full description of the failure, details included.
 */
public class DescribedException extends Exception {
    public DescribedException(String message) {
        super(message);
    }
}
