/*
 * Runs one deferred lock update for a selection coordinator: it clears the shared pending flag and
 * then passes both flags to the coordinator's helper. It calls updateWakeLock for caseId 0 and
 * updateWifiLock for any other value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SelectionRunnable implements Runnable {
    public final int caseId;
    public final Object owner;
    public final AtomicBoolean pending;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;

    public SelectionRunnable(Object owner, AtomicBoolean pending, boolean primaryFlag, boolean secondaryFlag, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.pending = pending;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                // pending is cleared before the update runs, not after it.
                this.pending.set(false);
                SelectionCoordinator selectionCoordinator = (SelectionCoordinator) this.owner;
                // owner must be a SelectionCoordinator whose viewMap is a MultiRoleHelper, or
                // these casts throw ClassCastException.
                MultiRoleHelper.updateWakeLock((MultiRoleHelper) selectionCoordinator.viewMap, this.primaryFlag, this.secondaryFlag);
                return;
            default:
                this.pending.set(false);
                SelectionCoordinator selectionCoordinator2 = (SelectionCoordinator) this.owner;
                ((MultiRoleHelper) selectionCoordinator2.viewMap).updateWifiLock(this.primaryFlag, this.secondaryFlag);
                return;
        }
    }
}
