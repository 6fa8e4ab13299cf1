/*
 * Unchecked exception that carries a message and the underlying cause.
 */
package unnamed;

public final class ProcessingException3 extends RuntimeException {

    public ProcessingException3(String msg, Throwable cause) {
        super(msg, cause);
    }
}
