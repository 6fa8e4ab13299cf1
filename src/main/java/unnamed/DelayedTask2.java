/*
 * Makes a task that is ordered by nanoTime and lives in at most one DelayedHeap. scheduleLocked
 * inserts it while holding both the task lock and the heap lock. removeFromHeap takes it out and
 * stamps _heap with a removal marker, which blocks any later scheduling or setHeap. heapIndex
 * starts at -1.
 */
package unnamed;

public abstract class DelayedTask2 implements Runnable, Comparable, Closeable2 {
    private volatile Object _heap;
    public long nanoTime;
    public int heapIndex;

    @Override
    public int compareTo(Object other) {
        DelayedTask2 otherTask = (DelayedTask2) other;
        // Comparing the difference keeps the order right across long overflow: for MAX_VALUE
        // against MIN_VALUE the difference overflows to -1, so MAX_VALUE sorts first.
        long diff = this.nanoTime - otherTask.nanoTime;
        return diff > 0L ? 1 : diff < 0L ? -1 : 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Delayed[nanos=");
        return StringBuilderUtil.appendNanos(sb, this.nanoTime, ']');
    }

    public DelayedTask2(long j) {
        this.nanoTime = j;
        this.heapIndex = -1;
    }

    public final void setHeap(DelayedHeap delayedHeap) {
        // Once the task has been removed, setHeap reports a failed requirement.
        boolean z = this._heap != Sentinels.removedTaskMarker;
        if (z) {
            this._heap = delayedHeap;
            return;
        }
        ErrorReporter.fail("Failed requirement.");
    }

    /**
     * Returns 2 when the task was already removed, 1 when the state's COMPLETED value is 1 (the
     * task is not inserted), and 0 after adding it.
     */
    public final int scheduleLocked(long j, DelayedHeap delayedHeap, DelayedState delayedState) {
        synchronized (this) {
            Object obj = this._heap;
            if (obj == Sentinels.removedTaskMarker) {
                return 2;
            }
            synchronized (delayedHeap) {
                DelayedTask2[] items = delayedHeap.items;
                boolean z = true;
                DelayedTask2 delayedTask22 = items != null ? items[0] : null;
                if (DelayedState.COMPLETED.get(delayedState) != 1) {
                    z = false;
                }
                // lastTime moves forward to the earlier of j and the head's time and never goes
                // back: with head 100, j 150 and lastTime 80, j becomes 100 and lastTime becomes
                // 100.
                if (!z) {
                    if (delayedTask22 == null) {
                        delayedHeap.lastTime = j;
                    } else {
                        long j2 = delayedTask22.nanoTime;
                        if (j2 - j < 0) {
                            j = j2;
                        }
                        if (j - delayedHeap.lastTime > 0) {
                            delayedHeap.lastTime = j;
                        }
                    }
                    long j3 = this.nanoTime;
                    long j4 = delayedHeap.lastTime;
                    // A task due before lastTime is moved up to it, so with lastTime 100 a
                    // nanoTime of 90 becomes 100.
                    if (j3 - j4 < 0) {
                        this.nanoTime = j4;
                    }
                    delayedHeap.add(this);
                    return 0;
                }
                return 1;
            }
        }
    }

    @Override
    public final void removeFromHeap() {
        synchronized (this) {
            Object obj = this._heap;
            if (obj == Sentinels.removedTaskMarker) {
                return;
            }
            // It removes at heapIndex only while _heap still points to a heap, but it always marks
            // the task removed at the end.
            DelayedHeap delayedHeap = obj instanceof DelayedHeap ? (DelayedHeap) obj : null;
            if (delayedHeap != null) {
                synchronized (delayedHeap) {
                    Object obj2 = this._heap;
                    HeapBase heapBase = obj2 instanceof HeapBase ? (HeapBase) obj2 : null;
                    if (heapBase != null) {
                        delayedHeap.removeAt(this.heapIndex);
                    }
                }
            }
            this._heap = Sentinels.removedTaskMarker;
        }
    }
}
