/*
 * Deferred call that, when invoked, passes the stored long to one of three targets chosen by type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

public final class LazyCall implements Function0 {
    public final int type;
    public final Object target;
    public final long value;

    public LazyCall(Object obj, long j, int i) {
        this.type = i;
        this.target = obj;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        long j = this.value;
        Object obj = this.target;
        // Type 0 builds a shader from a FrameDrawer, type 1 calls Http2Connection.x, and any other
        // type calls RealWebSocket.d; in each case target is cast first.
        switch (i) {
            case 0:
                return ((FrameDrawer) (DrawSource) obj).createShader(j);
            case 1:
                return Http2Connection.x((Http2Connection) obj, j);
            default:
                return RealWebSocket.d((RealWebSocket) obj, j);
        }
    }
}
