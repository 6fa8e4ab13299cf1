package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.SimpleCache;

/**
 * The cache keys of one of the audio caches (AudioCacheManager builds one per cache): a request's
 * own key when it has one, else its URI, as media3 keys a cache by default. So a cached key is the
 * URL the audio was fetched from, which is what AudioCacheManager.checkUrlMatch reads the host of.
 */
public final class CacheKeyFactory implements androidx.media3.datasource.cache.CacheKeyFactory {
    /** The cache these keys are built for. */
    public final SimpleCache cache;

    public CacheKeyFactory(SimpleCache cache) {
        this.cache = cache;
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
