/*
 * Adds no state or behavior; all four constructor arguments go unchanged to LoadResult.
 */
package unnamed;

public final class ErrorResult7 extends LoadResult {
    public ErrorResult7(boolean flag, int code, Throwable error, int extra) {
        super(flag, code, error, extra);
    }
}
