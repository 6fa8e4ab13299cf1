/*
 * Contract for deciding whether an exception can be recovered from and whether a response status
 * is accepted.
 */
package unnamed;

public interface FailureFilter {
    boolean isRecoverable(Exception exception);

    boolean accepts(ResponseStatus status);
}
