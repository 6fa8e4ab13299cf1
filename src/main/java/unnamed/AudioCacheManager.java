/*
 * Owns the media3 SimpleCache stores for audio: a playback cache (PlaybackCacheEvictor) and a
 * download cache (NoOpCacheEvictor), both kept in static volatile fields so every instance shares
 * them. A coroutine launched by the constructor runs in the background, and initializeCache runs
 * CacheInitTask on the injected context. If a cache is still null when one of the getters is
 * called, the getter builds it on the spot under cacheLock. The factory methods wrap those caches
 * in CacheDataSource chains: one writes network data into the download cache, the other only
 * reads, trying the download cache before the playback cache. checkUrlMatch asks both caches
 * whether a URL is present, and getSecret hands out a 16-byte secret.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.PlaceholderDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class AudioCacheManager {
    /**
     * Static, so all instances share one playback cache. It is read without the lock first and
     * written only while cacheLock is held, which is why it is volatile.
     */
    public static volatile SimpleCache playbackCache;
    /**
     * Same sharing and locking rules as playbackCache, but for the download cache.
     */
    public static volatile SimpleCache downloadCache;
    /**
     * Guards the creation of both static caches. Holding it means at most one SimpleCache is built
     * per directory, and media3 refuses a second instance on a folder that another instance
     * already locks.
     */
    public static final Object cacheLock = new Object();
    /**
     * Filled once, under secretLock, with 16 random bytes. It is returned only while
     * secretOptional is still incomplete.
     */
    public volatile byte[] fallbackSecret;
    public final Application application;
    public final BlobDatabaseHelper settings;
    public final CoroutineContext coroutineContext;
    public final StandaloneDatabaseProvider dbHelper;
    /**
     * Created incomplete. Once something completes it, getSecret returns its value instead of the
     * fallback.
     */
    public final CompletableDeferred<byte[]> secretOptional;
    public final SecureRandom random;
    public final Object secretLock;
    /**
     * The three lazy holders share CacheDirectoryProvider and differ only in the selector (0, 1,
     * 2). Each directory is resolved on first getValue and then reused.
     */
    public final Lazy<File> cacheRootDir;
    public final Lazy<File> playbackDir;
    public final Lazy<File> downloadDir;
    public final CompletableDeferred<Object> playbackListeners;
    public final CompletableDeferred<Object> downloadListeners;

    public AudioCacheManager(Application application, BlobDatabaseHelper settings, CoroutineContext coroutineContext) {
        this.application = application;
        this.settings = settings;
        this.coroutineContext = coroutineContext;
        this.dbHelper = new StandaloneDatabaseProvider(application);
        this.secretOptional = CompletableDeferredKt.CompletableDeferred(null);
        this.random = new SecureRandom();
        this.secretLock = new Object();
        this.cacheRootDir = StateFlowFactory.createStateHolder(new CacheDirectoryProvider(this, 0));
        this.playbackDir = StateFlowFactory.createStateHolder(new CacheDirectoryProvider(this, 1));
        this.downloadDir = StateFlowFactory.createStateHolder(new CacheDirectoryProvider(this, 2));
        // SupervisorJob means a failing child coroutine does not cancel the scope or its other
        // children.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(coroutineContext.plus(SupervisorKt.SupervisorJob(null)));
        this.playbackListeners = CompletableDeferredKt.CompletableDeferred(null);
        this.downloadListeners = CompletableDeferredKt.CompletableDeferred(null);
        // Starts the background work in the supervised scope. If the caches are read before that
        // work has set the static fields, the synchronous fallback in the getters takes over.
        CoroutineLauncher.launch(scope, null, null, new CoroutineBlock(this, null, 29), 3);
    }

    /**
     * Returns (cached, mismatch). mismatch is non-null only when the URL is not cached and other
     * cached keys tied to this docId point at a different host.
     */
    public final Pair<Boolean, String> checkUrlMatch(int docId, String rawUrl) {
        String mismatch;
        try {
            SimpleCache downloadCache2 = getDownloadCache();
            SimpleCache playbackCache2 = getPlaybackCache();
            DataSpec dataSpec = new DataSpec(Uri.parse(rawUrl));
            // Each cache gets its own CacheKeyFactory, so the same DataSpec may produce a
            // different key per cache. Each key is looked up only in its own cache.
            String downloadKey = new CacheKeyFactory(downloadCache2).buildCacheKey(dataSpec);
            String playbackKey = new CacheKeyFactory(playbackCache2).buildCacheKey(dataSpec);
            boolean cached;
            // A single cached span in either cache is enough to count the URL as cached.
            if (downloadCache2.getCachedSpans(downloadKey).isEmpty() && playbackCache2.getCachedSpans(playbackKey).isEmpty()) {
                cached = false;
            } else {
                cached = true;
            }
            String host = Uri.parse(rawUrl).getHost();
            if (!cached) {
                // Collect up to three cached keys for this document to report a host mismatch
                String valueOf = String.valueOf(docId);
                // The first commit's inlined kotlin.sequences chain (flatMap, filter, map, distinct,
                // take), as the library calls (the copied internals are kept-out twins):
                // the hosts of up to three distinct cached keys that name this document.
                Sequence<String> keys = SequencesKt.flatMapIterable(
                        CollectionsKt.asSequence(Arrays.asList(downloadCache2.getKeys(), playbackCache2.getKeys())),
                        (Function1<Set<String>, Iterable<String>>) set -> set);
                // The keep test is a plain substring search for the decimal docId inside the whole
                // key.
                Sequence<String> filtered = SequencesKt.map(
                        SequencesKt.filter(keys, (Function1<String, Boolean>) key -> key.contains(valueOf)),
                        (Function1<String, String>) key -> Uri.parse(key).getHost());
                // Example: the request has host "h2" and docId 42, and the keys containing "42"
                // parse to hosts h1, h1, h3. The list becomes [h1, h3], so mismatch is
                // "requested=h2, cached=[h1, h3]".
                List keysList = SequencesKt.toList(SequencesKt.take(SequencesKt.distinct(filtered), 3));
                // A null host, or no related keys at all, gives no mismatch even when the URL is
                // not cached.
                if (host != null && !keysList.isEmpty() && !keysList.contains(host)) {
                    mismatch = "requested=" + host + ", cached=" + keysList;
                } else {
                    mismatch = null;
                }
            } else {
                mismatch = null;
            }
            return new Pair<>(cached, mismatch);
        } catch (Exception e) {
            Logger.logErrorReport(e, "AudioCacheManager", "Error checking URL match for docId=" + docId);
            return new Pair<>(Boolean.FALSE, null);
        }
    }

    /**
     * Runs CacheInitTask on coroutineContext. When withContext suspends, the COROUTINE_SUSPENDED
     * marker is passed up so the caller's continuation resumes later; otherwise the call finishes
     * with Unit.
     */
    public final Object initializeCache(ContinuationImpl continuationImpl) {
        CacheInitTask initCacheTask = new CacheInitTask(this, null, 1);
        Object result = CoroutineLauncher.withContext(this.coroutineContext, initCacheTask, continuationImpl);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads from upstreamFactory on a cache miss and stores the data in the download cache through
     * the CacheWriteListener sink. Keys come from the same CacheKeyFactory type that checkUrlMatch
     * uses, so later lookups find these entries.
     */
    public final CacheDataSource.Factory createDownloadSourceFactory(DataSource.Factory upstreamFactory) {
        SimpleCache downloadCache2 = getDownloadCache();
        CacheKeyFactory keyFactory = new CacheKeyFactory(downloadCache2);
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        factory.setCache(downloadCache2);
        factory.setCacheKeyFactory(keyFactory);
        factory.setUpstreamDataSourceFactory(upstreamFactory);
        factory.setCacheWriteDataSinkFactory(new CacheWriteListener(this, downloadCache2, 1));
        // Writes through: the sink factory above is set (media3 has no separate read-only flag).
        factory.setEventListener(new CacheEventCallback(this, 3));
        return factory;
    }

    public final CacheDataSource.Factory createCombinedSourceFactory() {
        SimpleCache downloadCache2 = getDownloadCache();
        SimpleCache playbackCache2 = getPlaybackCache();
        CacheKeyFactory downloadKeyFactory = new CacheKeyFactory(downloadCache2);
        CacheKeyFactory playbackKeyFactory = new CacheKeyFactory(playbackCache2);
        // No network behind the read-only chain: a request neither cache holds fails to open.
        DataSource.Factory upstreamFactory = PlaceholderDataSource.FACTORY;
        // Inner layer: on a miss in the download cache, the combined factory's upstream is this
        // playback-cache reader. Its own upstream is the placeholder.
        CacheDataSource.Factory playbackFactory = new CacheDataSource.Factory();
        playbackFactory.setCache(playbackCache2);
        playbackFactory.setCacheKeyFactory(playbackKeyFactory);
        playbackFactory.setUpstreamDataSourceFactory(upstreamFactory);
        playbackFactory.setCacheWriteDataSinkFactory(null);
        // Read only: no cache write sink (null above).
        playbackFactory.setEventListener(new CacheEventCallback(this, 4));
        // Reads the download cache first and falls back to the playback cache
        CacheDataSource.Factory combinedFactory = new CacheDataSource.Factory();
        combinedFactory.setCache(downloadCache2);
        combinedFactory.setCacheKeyFactory(downloadKeyFactory);
        combinedFactory.setUpstreamDataSourceFactory(playbackFactory);
        combinedFactory.setCacheWriteDataSinkFactory(null);
        // Read only: no cache write sink (null above).
        combinedFactory.setEventListener(new CacheEventCallback(this, 0));
        return combinedFactory;
    }

    /**
     * Prepares the playback directory on every call, and the download directory only when
     * isDownloadContext is true. Failures are only logged; nothing is thrown.
     */
    public final void ensureCacheDirectories(boolean isDownloadContext) {
        ArrayList listOfPairs = new ArrayList();
        listOfPairs.add(new Pair(this.playbackDir.getValue(), "playback cache"));
        Pair pair = isDownloadContext ? new Pair(this.downloadDir.getValue(), "download cache") : null;
        if (pair != null) {
            listOfPairs.add(pair);
        }
        Iterator it = listOfPairs.iterator();
        while (it.hasNext()) {
            Pair pair2 = (Pair) it.next();
            File dir = (File) pair2.getFirst();
            String label = (String) pair2.getSecond();
            if (!dir.exists()) {
                Logger.logInfoWithTag("AudioCacheManager", "Creating " + label + " directory: " + dir.getAbsolutePath());
                boolean mkdirs = dir.mkdirs();
                // mkdirs can return false because another thread created the directory in the
                // meantime, so the error is logged only if the directory still does not exist.
                if (!mkdirs && !dir.exists()) {
                    Logger.logError("AudioCacheManager", "Failed to create " + label + " directory: " + dir.getAbsolutePath());
                }
            }
            // A directory that exists but cannot be written gets a warning. A missing directory,
            // after a failed create, falls through both branches silently.
            if (dir.exists() && !dir.canWrite()) {
                Logger.logWarningWithTag("AudioCacheManager", label + " directory is not writable: " + dir.getAbsolutePath());
            } else if (dir.exists()) {
                Logger.logDebugWithTag("AudioCacheManager", label + " directory ready: " + dir.getAbsolutePath());
            }
        }
    }

    public final SimpleCache getDownloadCache() {
        // Fast path: one volatile read, with no lock once the cache exists.
        SimpleCache cache = downloadCache;
        if (cache == null) {
            SimpleCache created;
            synchronized (cacheLock) {
                // Read again under the lock, because another thread may have built the cache
                // between the first check and entering synchronized.
                created = downloadCache;
                if (created == null) {
                    Logger.logWarningWithTag("AudioCacheManager", "Synchronous download cache creation - async initialization not complete");
                    // Passing true prepares the playback directory as well as the download
                    // directory.
                    ensureCacheDirectories(true);
                    // NoOpCacheEvictor never removes entries, so downloads stay until they are
                    // deleted explicitly.
                    created = new SimpleCache(this.downloadDir.getValue(), new NoOpCacheEvictor(), this.dbHelper);
                    downloadCache = created;
                }
            }
            return created;
        }
        return cache;
    }

    public final SimpleCache getPlaybackCache() {
        // Same double-checked pattern as getDownloadCache, sharing the same cacheLock.
        SimpleCache cache = playbackCache;
        if (cache == null) {
            SimpleCache created;
            synchronized (cacheLock) {
                created = playbackCache;
                if (created == null) {
                    Logger.logWarningWithTag("AudioCacheManager", "Synchronous playback cache creation - async initialization not complete");
                    // Passing false prepares only the playback directory.
                    ensureCacheDirectories(false);
                    created = new SimpleCache(this.playbackDir.getValue(), new PlaybackCacheEvictor(), this.dbHelper);
                    playbackCache = created;
                }
            }
            return created;
        }
        return cache;
    }

    // Until the stored secret is loaded, a random one is generated once and reused.
    public final byte[] getSecret() {
        // Once secretOptional completes, its value always wins. A caller that got the fallback
        // before completion will see a different secret afterwards.
        if (this.secretOptional.isCompleted()) {
            return this.secretOptional.getCompleted();
        }
        byte[] bArr;
        // The lock makes sure concurrent early callers all receive the same fallback array rather
        // than each generating one.
        synchronized (this.secretLock) {
            bArr = this.fallbackSecret;
            if (bArr == null) {
                bArr = new byte[16];
                this.random.nextBytes(bArr);
                this.fallbackSecret = bArr;
                Logger.logWarningWithTag("AudioCacheManager", "Secret accessed before initialization complete, using cached random fallback");
            }
        }
        return bArr;
    }
}
