/*
 * Unchecked exception type; neither constructor sets a message or a cause.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(int i) {
    }
}
