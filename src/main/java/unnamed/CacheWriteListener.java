package unnamed;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.SimpleCache;

/**
 * Where a cache data source writes what it reads from the network (AudioCacheManager's download
 * source, kind 1): a media3 CacheDataSink into the given cache, with media3's default fragment
 * size.
 */
public final class CacheWriteListener implements DataSink.Factory {
    public final AudioCacheManager manager;
    public final SimpleCache cache;
    public final int kind;

    public CacheWriteListener(AudioCacheManager manager, SimpleCache cache, int kind) {
        this.manager = manager;
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public DataSink createDataSink() {
        return new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
    }
}
