package unnamed;

import androidx.media3.datasource.cache.CacheDataSource;

/**
 * Logs what an audio cache data source reports (AudioCacheManager): the bytes it served from the
 * cache, and a request it could not serve from the cache. kind names the source: 0 the combined
 * (download, then playback) cache, 3 the download cache, 4 the playback cache.
 */
public final class CacheEventCallback implements CacheDataSource.EventListener {
    public final AudioCacheManager manager;
    public final int kind;

    public CacheEventCallback(AudioCacheManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    private String label() {
        switch (kind) {
            case 0:
                return "combined cache";
            case 3:
                return "download cache";
            default:
                return "playback cache";
        }
    }

    @Override
    public void onCachedBytesRead(long cacheSizeBytes, long cachedBytesRead) {
        Logger.logDebugWithTag("AudioCacheManager", label() + ": read " + cachedBytesRead + " cached bytes (cache size " + cacheSizeBytes + ")");
    }

    @Override
    public void onCacheIgnored(int reason) {
        Logger.logWarningWithTag("AudioCacheManager", label() + ": cache ignored, reason " + reason);
    }
}
