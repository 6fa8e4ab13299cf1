/*
 * Keeps at most one current mutation and lets a new one take over unless the current one outranks
 * it by key.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationCoordinator {

    public final AtomicReference current = new AtomicReference(null);
    public final Semaphore queue = new Semaphore();

    /**
     * A key comparing lower than the current key throws CancellationException; an equal or higher
     * key replaces it. On a successful compare-and-set the displaced mutation is cancelled with an
     * InterruptionException. If another thread swaps the reference first, the inner loop exits and
     * the outer loop re-reads and rechecks priority against the new holder.
     */
    public static final void replaceCurrent(MutationCoordinator mutationCoordinator, CacheKeyValuePair mutation) {
        while (true) {
            AtomicReference atomicReference = mutationCoordinator.current;
            CacheKeyValuePair existingMutation = (CacheKeyValuePair) atomicReference.get();
            if (existingMutation != null && mutation.key.compareTo(existingMutation.key) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            do {
                if (atomicReference.compareAndSet(existingMutation, mutation)) {
                    if (existingMutation != null) {
                        existingMutation.value.cancel(new InterruptionException("Mutation interrupted", 0));
                        return;
                    }
                    return;
                }
            } while (atomicReference.get() == existingMutation);
        }
    }
}
