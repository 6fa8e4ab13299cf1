/*
 * LoadResult subclass adding nothing; DEFAULT passes false, 0, null and 4 straight to LoadResult's
 * constructor.
 */
package unnamed;

public final class EmptyResult extends LoadResult {
    public static final EmptyResult DEFAULT = new EmptyResult(false, 0, null, 4);

    public EmptyResult(boolean isSuccessful, int errorCode, Throwable errorException, int defaults) {
        super(isSuccessful, errorCode, errorException, defaults);
    }
}
