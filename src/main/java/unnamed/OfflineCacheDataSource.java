/*
 * A data source that never returns bytes, in one of two modes. Mode 0, shared as INSTANCE, fails
 * open with an IOException. Any other mode logs the request as an offline cache miss and fails
 * open with FileNotFoundException. In both modes read throws, getUri returns null, and close and
 * addTransferListener do nothing.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class OfflineCacheDataSource implements DataSource2 {
    /**
     * The shared mode-0 instance.
     */
    public static final OfflineCacheDataSource INSTANCE = new OfflineCacheDataSource(0);

    // 0: placeholder that can never be opened; otherwise: offline source that always misses the cache
    public final int mode;

    public OfflineCacheDataSource(int mode) {
        this.mode = mode;
    }

    private void transferListenerNoOp(TransitionListener transferListener) {
    }

    private void closeNoOp() {
    }

    private void noOp() {
    }

    @Override // unnamed.DataSource2
    public void addTransferListener(TransitionListener transferListener) {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // unnamed.DataSource2
    public void close() {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // unnamed.DataSource2
    public Uri getUri() {
        switch (mode) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override // unnamed.DataSource2
    public long open(DataRequestSpec dataSpec) {
        switch (mode) {
            case 0:
                // sneakyThrow never returns and throws the checked IOException itself. The outer
                // throw only ends the branch for Java's flow rules.
                throw sneakyThrow(new IOException("PlaceholderDataSource cannot be opened"));
            default:
                Uri uri = dataSpec.uri;
                String key = dataSpec.key;
                // The spec's key is used when it is non-null. Otherwise the URI string is the
                // cache key in both the log line and the exception.
                String cacheKey = key != null ? key : uri.toString();
                long position = dataSpec.position;
                long length = dataSpec.length;
                Logger.logWarningWithTag("AudioCacheManager", new StringBuilder("OFFLINE CACHE MISS: uri=").append(uri).append(" cacheKey=").append(cacheKey).append(" position=").append(position).append(" length=").append(length).toString());
                throw sneakyThrow(new FileNotFoundException("Offline playback requires cached content (url=" + uri + ", cacheKey=" + cacheKey + ")"));
        }
    }

    @Override // unnamed.DataSource2
    public int read(byte[] buffer, int offset, int length) {
        switch (mode) {
            case 0:
                // Mode 0 reports reads as unsupported, not as an I/O failure.
                throw new UnsupportedOperationException();
            default:
                // Other modes fail reads with the same offline message as open, minus the URL and
                // key.
                throw sneakyThrow(new IOException("Offline playback requires cached content"));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, propagates
        // unchanged.
        throw (T) thrown;
    }
}
