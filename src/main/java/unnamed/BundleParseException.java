/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package unnamed;

public final class BundleParseException extends Exception {
    public BundleParseException(String message) {
        super(message);
    }
}
