/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package unnamed;

public final class FormatException extends Exception {
    public FormatException(String message) {
        super(message);
    }
}
