/*
 * Reports an outcome: onSuccess carries no value and onError carries the exception.
 */
package unnamed;

public interface ResultCallback3 {
    void onError(Exception exc);

    void onSuccess();
}
