/*
 * Sets up change tracking for a group of database tables. A SyncHandler is built from the
 * database, the shadow-table and view maps, the table names and the database's tracking mode, and
 * it receives a function reference to notifyInvalidatedObservers, which takes a Set. The
 * constructor also creates the observer map, a lock, a lock object and two runnables bound to this
 * tracker, and finally installs a callback on the SyncHandler.
 */
package unnamed;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class InvalidationTracker {
    public final TaskExecutor database;
    public final SwitchSupplier syncRunnable;
    public final ReentrantLock lock;
    public final Object lockObject;
    public final SwitchSupplier closeRunnable;
    public final SyncHandler tracker;
    public final LinkedHashMap observers;

    public InvalidationTracker(TaskExecutor database, LinkedHashMap shadowTablesMap, LinkedHashMap viewTables, String... tableNames) {
        this.database = database;
        this.tracker = new SyncHandler(database, shadowTablesMap, viewTables, tableNames, database.trackingMode,
                new FunctionReferenceAdapter(1, this, InvalidationTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 16));
        this.observers = new LinkedHashMap<>();
        this.lock = new ReentrantLock();
        this.syncRunnable = new SwitchSupplier(28, this);
        this.closeRunnable = new SwitchSupplier(29, this);
        Collections.newSetFromMap(new IdentityHashMap<>()).getClass();
        this.lockObject = new Object();
        // The callback is installed last, after every field is assigned, so it is bound to a fully
        // built tracker.
        this.tracker.callback = new TrackerCallback(18, this);
    }
}
