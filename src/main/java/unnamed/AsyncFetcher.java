/*
 * Loads images off the calling thread. It wraps raw bytes or a URI in a task and submits it to one
 * executor shared by every instance, returning the ListenableFuture from that submission. Priority
 * and the cache flag are copied from the config at construction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncFetcher implements ImageRequestLoader {
    public static final SerializableSupplier sharedExecutor = Helpers.wrapSerializable(new ExecutorSupplier(0));
    public final MultiRoleHolder2 contextHolder;
    public final ListeningExecutor executor;
    public final int priority;
    public final boolean useCache;

    public AsyncFetcher(LoaderConfig config) {
        this.contextHolder = new MultiRoleHolder2((Context)config.context, 21);
        ListeningExecutor sharedInstance = (ListeningExecutor)sharedExecutor.get();
        // Fails fast with NullPointerException if the shared supplier returned null.
        sharedInstance.getClass();
        this.executor = sharedInstance;
        this.priority = config.priority;
        this.useCache = config.useCache;
    }

    @Override
    public final ListenableFuture loadFromBytes(byte[] bytes) {
        TaskRunnable3 task = new TaskRunnable3(1, this, bytes);
        return this.executor.submit(task);
    }

    @Override
    public final ListenableFuture loadFromUri(Uri uri) {
        TaskRunnable3 task = new TaskRunnable3(2, this, uri);
        return this.executor.submit(task);
    }
}
