package unnamed;

import android.app.Application;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.text.Charsets;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Lazy;

/**
 * The DRM info store of the audio downloads. Its two lazily hashed keys (primaryKey, secondaryKey),
 * which no file reads, are kept out in HashedKeyProviderUnplaced.java.
 */
public final class HashedKeyProvider {
    public final Application application;
    public final CoroutineContext coroutineContext;
    /**
     * The encrypted store of the DRM info, by document id (DrmInfoStoreCoroutine deletes and reads
     * it), opened on first use. No file names its file or key alias: they are chosen here.
     */
    public final Lazy store;

    public HashedKeyProvider(Application application, CoroutineContext workerDispatcher) {
        // Fail early when either argument is null.
        application.getClass();
        workerDispatcher.getClass();
        this.application = application;
        this.coroutineContext = workerDispatcher;
        this.store = kotlin.LazyKt.lazy(() -> new EncryptedDataStore(application, "drm_info", "drm_info_key"));
    }

    // Hashes the string with SHA-256 and keeps part of the digest
    public static final byte[] sha256Prefix(HashedKeyProvider provider, String value) throws NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        // UTF-8 bytes, so the same text always hashes alike.
        byte[] bytes = value.getBytes(Charsets.UTF_8);
        byte[] digest = instance.digest(bytes);
        // SHA-256 gives 32 bytes; the copy starts at index 0 with 16 as the bound.
        return kotlin.collections.ArraysKt.copyOfRange(digest, 0, 16);
    }

    /**
     * Runs mode 0 on coroutineContext. The result is dropped: the caller receives
     * COROUTINE_SUSPENDED while suspended and Unit otherwise.
     */
    public final Object update(int maxAttempts, ContinuationImpl continuationImpl) {
        DrmInfoStoreCoroutine drmInfoStoreCoroutine = new DrmInfoStoreCoroutine(maxAttempts, this, null, 0);
        Object result = CoroutineLauncher.withContext(this.coroutineContext, drmInfoStoreCoroutine, continuationImpl);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Runs mode 1 on coroutineContext and returns the coroutine's result unchanged.
     */
    public final Object fetch(int maxAttempts, ContinuationImpl continuationImpl) {
        DrmInfoStoreCoroutine drmInfoStoreCoroutine = new DrmInfoStoreCoroutine(maxAttempts, this, null, 1);
        return CoroutineLauncher.withContext(this.coroutineContext, drmInfoStoreCoroutine, continuationImpl);
    }
}
