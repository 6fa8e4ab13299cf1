/*
 * Reports the outcome of a load: onSuccess without data, or onError with a ServiceException2.
 */
package unnamed;

public interface LoadCallback {
    void onError(ServiceException2 error);

    void onSuccess();
}
