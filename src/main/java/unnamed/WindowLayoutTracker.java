/*
 * Keeps a list of listener records, each tying an Activity to a consumer and its executor, and
 * connects them to a window backend. schedule adds a record: the first record for an activity
 * registers a window listener with the backend, and later ones get that activity's last known info
 * replayed on their executor. run removes every record of a consumer and drops the backend
 * listener once an activity has no records left. Both run under one static lock, and without a
 * backend or an Activity, consumers get empty info at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutTracker implements TaskRunner {
    public static volatile WindowLayoutTracker instance;
    /**
     * Static, so schedule and run on every instance are serialized through the same lock.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public final WindowBackend backend;
    /**
     * Copy-on-write, so iterators work on a snapshot and never fail while the list changes.
     */
    public final CopyOnWriteArrayList listeners;

    public WindowLayoutTracker(ExtensionWindowBackend windowBackend) {
        this.backend = windowBackend;
        this.listeners = new CopyOnWriteArrayList();
        if (windowBackend != null) {
            // With a null backend nothing is registered, and schedule answers every call with
            // empty info.
            windowBackend.registerObserver(new SearchTransitionAdapter(this));
        }
    }

    @Override // unnamed.TaskRunner
    public final void schedule(Context context, Executor executor, LayoutInfoConsumer consumer) {
        Activity activity;
        ListenerRecord listenerRecord;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity == null) {
            // A non-Activity context gets empty info right away and no record is kept, so run has
            // nothing to remove for it.
            consumer.accept(new DisplayFeaturesInfo(CollectionUtils3.EMPTY));
            return;
        }
        ReentrantLock reentrantLock = WindowLayoutTracker.lock;
        reentrantLock.lock();
        try {
            WindowBackend windowBackend = this.backend;
            if (windowBackend != null) {
                CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
                boolean z = false;
                // z becomes true if any existing record already uses this activity. The loop does
                // not stop early, but the result is the same.
                if (copyOnWriteArrayList == null || !copyOnWriteArrayList.isEmpty()) {
                    Iterator it = copyOnWriteArrayList.iterator();
                    while (it.hasNext()) {
                        if (((ListenerRecord) it.next()).activity.equals(activity)) {
                            z = true;
                        }
                    }
                }
                ListenerRecord listenerRecord2 = new ListenerRecord(activity, executor, consumer);
                // The new record is added before the replay search below.
                copyOnWriteArrayList.add(listenerRecord2);
                DisplayFeaturesInfo displayFeaturesInfo = null;
                if (z) {
                    Iterator it2 = copyOnWriteArrayList.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            listenerRecord = null;
                            break;
                        }
                        Object next = it2.next();
                        // Because z was true, an older record for this activity comes before the
                        // new one in the list, so the first match is never the new record itself.
                        if (activity.equals(((ListenerRecord) next).activity)) {
                            listenerRecord = (ListenerRecord) next;
                            break;
                        }
                    }
                    ListenerRecord listenerRecord3 = listenerRecord;
                    if (listenerRecord3 != null) {
                        displayFeaturesInfo = listenerRecord3.lastInfo;
                    }
                    // If the older record has not received info yet, nothing is replayed and the
                    // new consumer waits for the next update.
                    if (displayFeaturesInfo != null) {
                        listenerRecord2.lastInfo = displayFeaturesInfo;
                        // lastInfo is set before the replay, which then runs on the new consumer's
                        // executor.
                        listenerRecord2.executor.execute(new ActionRunnable2(17, listenerRecord2, displayFeaturesInfo));
                    }
                } else {
                    IBinder iBinder = null;
                    ExtensionWindowBackend extensionWindowBackend = (ExtensionWindowBackend) windowBackend;
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            // The window's token is what the backend listener is registered with.
                            iBinder = attributes.token;
                        }
                    }
                    if (iBinder != null) {
                        extensionWindowBackend.addWindowListener(iBinder, activity);
                    } else {
                        // With no token available yet, registration is postponed until the decor
                        // view is attached.
                        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new FirstAttachAdapter(extensionWindowBackend, activity));
                    }
                }
            } else {
                // With no backend, the consumer gets empty info and no record is kept.
                consumer.accept(new DisplayFeaturesInfo(CollectionUtils3.EMPTY));
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // unnamed.TaskRunner
    public final void run(LayoutInfoConsumer consumer) {
        WindowLayoutTracker.lock.lock();
        try {
            WindowBackend windowBackend = this.backend;
            if (windowBackend != null) {
                ArrayList arrayList = new ArrayList();
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    ListenerRecord listenerRecord = (ListenerRecord) it.next();
                    // Records are matched by reference, so every record of this consumer is
                    // removed, including records for different activities.
                    if (listenerRecord.consumer == consumer) {
                        arrayList.add(listenerRecord);
                    }
                }
                // The records are removed before the checks below, so a consumer's own records do
                // not keep its activity registered.
                this.listeners.removeAll(arrayList);
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    ListenerRecord listenerRecord2 = (ListenerRecord) it2.next();
                    Activity activity = listenerRecord2.activity;
                    CopyOnWriteArrayList copyOnWriteArrayList = this.listeners;
                    boolean z = false;
                    if (copyOnWriteArrayList == null || !copyOnWriteArrayList.isEmpty()) {
                        Iterator it3 = copyOnWriteArrayList.iterator();
                        while (it3.hasNext()) {
                            if (((ListenerRecord) it3.next()).activity.equals(activity)) {
                                z = true;
                                break;
                            }
                        }
                    }
                    // Example: consumers A and B are on one activity. Removing A leaves B's
                    // record, so the listener stays; removing B afterwards unregisters it.
                    if (!z && windowBackend != null) {
                        ((ExtensionWindowBackend) windowBackend).removeWindowListener(activity);
                    }
                }
            }
        } finally {
            WindowLayoutTracker.lock.unlock();
        }
    }
}
