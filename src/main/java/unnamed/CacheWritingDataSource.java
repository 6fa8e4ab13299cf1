/*
 * Wraps an upstream DataSource2 so that every byte read from it is also written to a CacheSink.
 * open opens the upstream first and opens the sink only when the upstream reports a nonzero
 * length. read passes each positive chunk to the sink and counts down bytesRemaining. close always
 * closes the upstream, and closes the sink only if open set the opened flag. open must come before
 * read.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class CacheWritingDataSource implements DataSource2 {
    public boolean opened;
    public long bytesRemaining;

    public final DataSource2 upstream;

    public final CacheSink cacheSink;

    public CacheWritingDataSource(DataSource2 dataSource2, CacheSink dataSink) {
        dataSource2.getClass();
        this.upstream = dataSource2;
        dataSink.getClass();
        this.cacheSink = dataSink;
    }

    @Override // unnamed.DataSource2
    public final long open(DataRequestSpec dataSpec) {
        long length = this.upstream.open(dataSpec);
        this.bytesRemaining = length;
        // With a length of zero the sink is not opened and opened is not set, so a later read
        // returns -1 at once.
        if (length == 0) {
            return 0L;
        }
        // If the request had an unbounded length (-1) but the upstream resolved one, the sink gets
        // a spec narrowed to that length. For example, an upstream length of 500 gives
        // subrangeWithLength(0, 500).
        if (dataSpec.length == -1 && length != -1) {
            dataSpec = dataSpec.subrangeWithLength(0L, length);
        }
        this.opened = true;
        this.cacheSink.open(dataSpec);
        return this.bytesRemaining;
    }

    @Override // unnamed.DataSource2
    public final void close() {
        CacheSink dataSink = this.cacheSink;
        try {
            this.upstream.close();
        } finally {
            // The finally block closes the sink even when upstream.close throws. Clearing opened
            // before closing keeps a second close from closing the sink again.
            if (this.opened) {
                this.opened = false;
                dataSink.close();
            }
        }
    }

    @Override // unnamed.DataSource2
    public final void addTransferListener(TransitionListener transferListener) {
        transferListener.getClass();
        this.upstream.addTransferListener(transferListener);
    }

    @Override // unnamed.DataSource2
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // unnamed.DataSource2
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override // unnamed.DataSource2
    public final int read(byte[] buffer, int offset, int readLength) {
        // A bytesRemaining of -1 means the length is unknown, so only an exact zero ends the
        // stream here. For example, 100 remaining followed by reads of 60 and 40 brings it to 0.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int bytesRead = this.upstream.read(buffer, offset, readLength);
        if (bytesRead > 0) {
            this.cacheSink.write(buffer, offset, bytesRead);
            long remaining = this.bytesRemaining;
            // An unknown length (-1) is left as it is, so it is never counted down into a wrong
            // value.
            if (remaining != -1) {
                this.bytesRemaining = remaining - bytesRead;
            }
        }
        return bytesRead;
    }
}
