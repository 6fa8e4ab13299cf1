/*
 * Wraps another DataSource2 and passes every call through to it. Along the way it adds up the
 * bytes read and records the URI and response headers of the most recent open. open first stores
 * the requested URI. Then, whether the upstream open succeeds or throws, it replaces that URI with
 * the upstream's reported URI when that is non-null, and takes the upstream's headers.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class CountingDataSource implements DataSource2 {

    public final DataSource2 upstream;
    public long bytesTransferred;
    public Uri openedUri = Uri.EMPTY;
    public Map responseHeaders = Collections.emptyMap();

    public CountingDataSource(DataSource2 upstream) {
        // Fails fast on a null upstream.
        upstream.getClass();
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransitionListener transferListener) {
        // Fails fast on a null listener before registering it upstream.
        transferListener.getClass();
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataRequestSpec dataSpec) {
        openedUri = dataSpec.uri;
        responseHeaders = Collections.emptyMap();
        try {
            return upstream.open(dataSpec);
        } finally {
            Uri uri = getUri();
            if (uri != null) {
                openedUri = uri;
            }
            responseHeaders = getResponseHeaders();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws java.io.IOException {
        int result = upstream.read(buffer, offset, length);
        // A result of -1 marks end of input and is not a byte count. Adding it would lower the
        // total by one on every end-of-stream read.
        if (result != -1) {
            bytesTransferred += result;
        }
        return result;
    }

    @Override
    public Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public void close() {
        upstream.close();
    }
}
