/*
 * Transforms a future's input according to kind. Kind 0 turns a RequestException into a thrown
 * RemoteFailure that carries its error code, message and cause. Kind 2 ignores the Uri and returns
 * an already completed future.
 */
package unnamed;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureMapper implements FutureTransform {

    /**
     * The two shared instances cover kinds 0 and 2; any kind other than 0 or 1 takes the Uri
     * branch.
     */
    public static final FutureMapper ErrorMapper = new FutureMapper(0);
    public static final FutureMapper UriMapper = new FutureMapper(2);

    public final int kind;

    public FutureMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        switch(kind) {
            case 0:
                RequestException exception = (RequestException) value;
                throw new RemoteFailure(exception.error.code, exception.getMessage(), exception);
            case 1:
                MapperInput input = (MapperInput) value;
                throw null;
            default:
                Uri uri = (Uri) value;
                return Responses.immediateFuture("");
        }
    }

}
