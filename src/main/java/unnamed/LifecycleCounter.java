/*
 * Counts pause and resume callbacks in two AtomicLongs, so increments from different threads are
 * not lost. Each callback adds one to its own counter only, and the two counts are never reset
 * here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

public final class LifecycleCounter implements LifecycleListener {
    public final AtomicLong resumeCount = new AtomicLong(0);
    public final AtomicLong pauseCount = new AtomicLong(0);

    public LifecycleCounter() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new SharedUtilityHost(25));
        arrayList.add(new SharedUtilityHost(25));
        Collections.unmodifiableList(arrayList);
    }

    @Override
    public final void onPause() {
        this.pauseCount.incrementAndGet();
    }

    @Override
    public final void onResume() {
        this.resumeCount.incrementAndGet();
    }
}
