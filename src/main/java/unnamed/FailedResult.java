/*
 * LoadResult subtype for failures; the constructor passes all four values unchanged.
 */
package unnamed;

public final class FailedResult extends LoadResult {
    public FailedResult(boolean flag, int status, Throwable error, int extra) {
        super(flag, status, error, extra);
    }
}
