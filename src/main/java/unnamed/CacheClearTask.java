/*
 * Runs as a coroutine body that removes cached media for one URL from the media3 SimpleCache
 * instances that AudioCacheManager provides. The constructor used sets the mode, which picks one
 * of two jobs. Mode 0 removes every span for the URL's cache key from the playback cache and then
 * the download cache, one span at a time. Mode 1 removes the whole resource from the playback
 * cache, but only when spans exist for the key. create rebuilds the task with the same constructor
 * so the mode carries over, and invoke calls create and then invokeSuspend. Failures are logged
 * and not rethrown, and both jobs return Unit without suspending.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import android.net.Uri;

import androidx.media3.datasource.cache.SimpleCache;
import java.util.TreeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Arity-two coroutine lambda taking a CoroutineScope and a Continuation; the constructors pass 2
 * to super to match.
 */
public final class CacheClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 clears the manifest from both caches, 1 removes the playback cache resource
    public final int mode;
    /**
     * Parsed with Uri.parse on every run, and the cache key is built from it, so both modes look
     * up the same key for the same URL.
     */
    public final String url;
    public final AudioCacheManager cacheManager;

    /**
     * Argument order (manager, url) selects mode 1; the other constructor, taking (url, manager),
     * selects mode 0.
     */
    public CacheClearTask(AudioCacheManager audioCacheManager, String str, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.cacheManager = audioCacheManager;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.mode;
        String str = this.url;
        AudioCacheManager audioCacheManager = this.cacheManager;
        // Each branch calls the constructor whose argument order gives the same mode, so the new
        // instance runs the same job as this one.
        switch (i) {
            case 0:
                return new CacheClearTask(str, audioCacheManager, continuation);
            default:
                return new CacheClearTask(audioCacheManager, str, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        CoroutineScope coroutineScope4 = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Both branches are identical: a new instance is built for this call and run at
                // once with Unit as its resume value.
                return ((CacheClearTask) create(coroutineScope4, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CacheClearTask) create(coroutineScope4, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                AudioCacheManager audioCacheManager = this.cacheManager;
                String str = this.url;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, before any cache is
                // touched.
                ResultKt.throwOnFailure(obj);
                try {
                    Logger.logInfoWithTag("AudioCacheManager", "Clearing manifest cache for URL: " + str);
                    SimpleCache simpleCache = audioCacheManager.getPlaybackCache();
                    // getCachedSpans returns the set of spans stored under the key; an empty set
                    // skips both the removal loop and the log line.
                    TreeSet cachedSpans = simpleCache.getCachedSpans(new CacheKeyResolver(simpleCache).buildKey(new DataRequestSpec(Uri.parse(str))));
                    if (!cachedSpans.isEmpty()) {
                        for (CacheSpan cacheSpan : (TreeSet<CacheSpan>) cachedSpans) {
                            // Each removal holds the cache object's monitor, so other code
                            // synchronizing on the same SimpleCache cannot interleave with a
                            // single removeSpan.
                            synchronized (simpleCache) {
                                simpleCache.removeSpan(cacheSpan);
                            }
                        }
                        // The count is the size of the set read before the loop, not a count of
                        // successful removals.
                        Logger.logInfoWithTag("AudioCacheManager", "Cleared " + cachedSpans.size() + " spans from playback cache for manifest");
                    }
                    // Repeats the removal on the download cache, with the key built by a resolver
                    // for that cache.
                    SimpleCache simpleCache2 = audioCacheManager.getDownloadCache();
                    TreeSet cachedSpans1 = simpleCache2.getCachedSpans(new CacheKeyResolver(simpleCache2).buildKey(new DataRequestSpec(Uri.parse(str))));
                    if (!cachedSpans1.isEmpty()) {
                        for (CacheSpan cacheSpan2 : (TreeSet<CacheSpan>) cachedSpans1) {
                            synchronized (simpleCache2) {
                                simpleCache2.removeSpan(cacheSpan2);
                            }
                        }
                        Logger.logInfoWithTag("AudioCacheManager", "Cleared " + cachedSpans1.size() + " spans from download cache for manifest");
                    }
                    Logger.logInfoWithTag("AudioCacheManager", "Manifest cache cleared successfully for URL: " + str);
                } catch (Exception e) {
                    Logger.logErrorReport(e, "AudioCacheManager", "Failed to clear manifest cache for URL: " + str);
                }
                return Unit.INSTANCE;
            default:
                String str2 = this.url;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    SimpleCache simpleCache3 = this.cacheManager.getPlaybackCache();
                    String buildKey = new CacheKeyResolver(simpleCache3).buildKey(new DataRequestSpec(Uri.parse(str2)));
                    // The span check only chooses which message to log; removeResource drops every
                    // span and the metadata stored for the key in one call.
                    TreeSet cachedSpans2 = simpleCache3.getCachedSpans(buildKey);
                    if (!cachedSpans2.isEmpty()) {
                        simpleCache3.removeResource(buildKey);
                        Logger.logInfoWithTag("AudioCacheManager", "Cleared cached resource (spans + metadata) for URL: " + str2 + " (key: " + buildKey + ")");
                    } else {
                        Logger.logDebugWithTag("AudioCacheManager", "No cached data found for URL: " + str2 + " (key: " + buildKey + ")");
                    }
                } catch (Exception e2) {
                    Logger.logErrorReport(e2, "AudioCacheManager", "Failed to clear playback cache for URL: " + str2);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order (url, manager) selects mode 0, which clears both caches.
     */
    public CacheClearTask(String str, AudioCacheManager audioCacheManager, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.url = str;
        this.cacheManager = audioCacheManager;
    }
}
