/*
 * Checked exception for load failures, with or without a message.
 */
package unnamed;

public final class LoadException extends Exception {

    public LoadException() {
    }

    public LoadException(String message) {
        super(message);
    }

}
