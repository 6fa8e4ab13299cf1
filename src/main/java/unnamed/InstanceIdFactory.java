/*
 * Callable that builds a TopicSubscriptionManager, first obtaining a process-wide
 * PendingActionStore. The store is cached through a weak reference in
 * PendingActionStore.instanceRef, so it can be collected once nothing else holds it; the next call
 * then rebuilds it from the same private SharedPreferences file. All constructor arguments are
 * passed straight into the returned manager.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdFactory implements Callable
{
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final MessagingMetadata helper;
    public final DependencyContainer options;
    
    public InstanceIdFactory(final Context context, final ScheduledThreadPoolExecutor executor, final FirebaseMessaging messaging, final MessagingMetadata helper, final DependencyContainer options) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.helper = helper;
        this.options = options;
    }
    
    @Override
    public final Object call() {
        final Context context = this.context;
        final ScheduledThreadPoolExecutor executor = this.executor;
        final FirebaseMessaging messaging = this.messaging;
        final MessagingMetadata helper = this.helper;
        final DependencyContainer options = this.options;
        PendingActionStore store;
        // Locking on the class makes the read and replacement of instanceRef one step, so
        // concurrent calls do not each create a store.
        synchronized (PendingActionStore.class) {
            // Reuse the cached store while it is still reachable, otherwise create and cache a new one
            final Reference reference = PendingActionStore.instanceRef;
            if (reference != null) {
                store = (PendingActionStore) reference.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new PendingActionStore(sharedPreferences, executor);
                // The queue restored from preferences is assigned under the store's own lock, the
                // same lock other users of that store would hold.
                synchronized (store) {
                    store.pendingQueue = DataHolder.restoreQueue(sharedPreferences, executor);
                }
                // Cached only after the queue is restored, so other callers never get a store
                // without its queue.
                PendingActionStore.instanceRef = new WeakReference<>(store);
            }
        }
        return new TopicSubscriptionManager(messaging, helper, store, options, context, executor);
    }
}
