/*
 * A LoadResult that forwards all four constructor values unchanged and adds nothing.
 */
package unnamed;

public final class ErrorResult extends LoadResult {
    public ErrorResult(boolean isSuccessful, int itemCount, Throwable error, int responseCode) {
        super(isSuccessful, itemCount, error, responseCode);
    }
}
