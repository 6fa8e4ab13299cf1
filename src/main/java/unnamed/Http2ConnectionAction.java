/*
 * Defers one of two static Http2Connection calls, each given the captured connection, stream id
 * and error code, until invoke runs it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2ConnectionAction implements Function0 {
    public final int mode;
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public Http2ConnectionAction(Http2Connection http2Connection, int streamId, ErrorCode errorCode, int mode) {
        this.mode = mode;
        this.connection = http2Connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 selects O; every other mode value, not just 1, selects d.
        switch (this.mode) {
            case 0:
                return Http2Connection.O(this.connection, this.streamId, this.errorCode);
            default:
                return Http2Connection.d(this.connection, this.streamId, this.errorCode);
        }
    }
}
