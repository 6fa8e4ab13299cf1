/*
 * Keeps the current subscribers as an immutable SubscriberArray in this AtomicReference and
 * replaces it by compare-and-set, so adds and removals can race without locks. subscribe wraps an
 * observer in a SubscriberEntry, registers a disposable with it, and appends the entry unless the
 * set is terminated. It then notifies onNextTarget. remove drops an entry. Neither method changes
 * a terminated array.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverSubscriptionSet extends AtomicReference implements BaseListener {

    public EventHandler onNextTarget;
    public EventHandler onErrorTarget;
    public IntAction upstream;
    public boolean done;
    public volatile Object value;

    public final void remove(SubscriberEntry inner) {
        SubscriberArray current, updated;
        // Retries until the swap succeeds or no change is needed.
        do {
            current = (SubscriberArray) get();
            if (current.terminated) {
                return;
            }
            SubscriberEntry[] array = current.subscribers;
            int n = array.length;

            // A lone matching entry gives EMPTY. An empty array is left as it is, and the loop
            // ends because current equals updated.
            if (n == 1 && array[0] == inner) {
                updated = SubscriberArray.EMPTY;
            } else if (n == 0) {
                updated = current;
            } else {
                updated = SubscriberArray.EMPTY;
                SubscriberEntry[] newArray = new SubscriberEntry[n - 1];

                int j = 0;
                // Copies the non-matching entries. If inner is absent, the last non-match finds
                // newArray full and sets j to -1, which keeps the array: n = 3 without inner
                // copies two entries, then hits the limit.
                for (int i = 0; i < n; i++) {
                    if (array[i] != inner) {
                        if (j == newArray.length) {
                            j = -1;
                            break;
                        }
                        newArray[j] = array[i];
                        j++;
                    }
                }

                if (j < 0) {
                    updated = current;
                } else if (j != 0) {
                    // Every copy of inner is dropped and the array trimmed: n = 3 with inner twice
                    // leaves j = 1, so a one-entry array is built. If all entries match, j stays 0
                    // and the result is EMPTY.
                    if (j < n - 1) {
                        SubscriberEntry[] sameForm = new SubscriberEntry[j];
                        System.arraycopy(newArray, 0, sameForm, 0, j);
                        newArray = sameForm;
                    }

                    updated = new SubscriberArray(current.terminated, newArray);
                }
            }
        } while (current != updated && !this.compareAndSet(current, updated));
    }

    public ObserverSubscriptionSet(Object initialState) {
        super(initialState);
    }

    @Override
    public final void subscribe(Object observer) {
        SubscriberObserver subscriber = (SubscriberObserver) observer;
        SubscriberEntry entry = new SubscriberEntry(subscriber);
        ActionRunnable onDispose = new ActionRunnable(4, this, entry);
        DisposableAction disposable = new DisposableAction(onDispose);
        subscriber.disposables.add(disposable);

        // Throws NullPointerException here if upstream was never set.
        upstream.getClass();

        // An observer whose disposables are already disposed is never added.
        if (!subscriber.disposables.disposed) {
            SubscriberArray current;
            SubscriberEntry[] updated;
            // Copy-on-write append: the new array is the old one plus the entry at the end,
            // retried if another thread changed the reference.
            do {
                current = (SubscriberArray) get();
                if (current.terminated) {
                    onErrorTarget.accept(entry);
                    return;
                }
                SubscriberEntry[] array = current.subscribers;
                int n = array.length;
                updated = new SubscriberEntry[n + 1];
                System.arraycopy(array, 0, updated, 0, n);
                updated[n] = entry;
            } while (!this.compareAndSet(current, new SubscriberArray(current.terminated, updated)));
            onNextTarget.accept(entry);
            // If disposal happened while onNextTarget ran, the entry is taken back out so it does
            // not stay in the set.
            if (subscriber.disposables.disposed) {
                remove(entry);
            }
        }
    }
}
