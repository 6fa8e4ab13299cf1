package unnamed;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

/**
 * The playback (streaming) cache's evictor: the least recently used audio goes first once the cache
 * passes MAX_BYTES. Downloads live in their own cache, which evicts nothing. The size is chosen here
 * (the first commit's value is in no file).
 */
public final class PlaybackCacheEvictor implements CacheEvictor {
    public static final long MAX_BYTES = 512L * 1024L * 1024L;

    private final LeastRecentlyUsedCacheEvictor delegate = new LeastRecentlyUsedCacheEvictor(MAX_BYTES);

    @Override
    public boolean requiresCacheSpanTouches() {
        return delegate.requiresCacheSpanTouches();
    }

    @Override
    public void onCacheInitialized() {
        delegate.onCacheInitialized();
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        delegate.onStartFile(cache, key, position, length);
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        delegate.onSpanAdded(cache, span);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        delegate.onSpanRemoved(cache, span);
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        delegate.onSpanTouched(cache, oldSpan, newSpan);
    }
}
