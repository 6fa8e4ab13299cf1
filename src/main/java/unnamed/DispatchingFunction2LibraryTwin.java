package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin: case 26 of unnamed/DispatchingFunction2, Firebase's own code (the
 * heartbeat storage's cleanup: keep today's entry of each heartbeat set, store how many remain),
 * built only by HeartbeatTask, a copy of Firebase's heartbeat controller; moved word for word, the
 * app uses the real library.
 */
public final class DispatchingFunction2LibraryTwin implements kotlin.jvm.functions.Function1 {
    public final int caseId;
    public final Object target;

    public DispatchingFunction2LibraryTwin(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 26:
                // Here p0 is the preferences being edited and target is the storage. This is the
                // reverse of the other cases.
                EditablePreferences preferences = (EditablePreferences) p0;
                HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.target;
                PreferenceKey countKey = HeartbeatStorage.countKey;
                long j = 0;
                // Keeps only today's entry in each set and stores how many sets remain
                for (Object item : preferences.asMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    // Entries whose value is not a Set, including the count, are not touched by
                    // this loop.
                    if (entry.getValue() instanceof Set) {
                        PreferenceKey entryKey = (PreferenceKey) entry.getKey();
                        Set set = (Set) entry.getValue();
                        // Today is recomputed for every entry. If the date changes during the
                        // loop, later sets are checked against the new day.
                        String today = heartbeatStorage.toDateString(System.currentTimeMillis());
                        if (set.contains(today)) {
                            // Replacing the set with a single element drops every older date it
                            // held.
                            preferences.set(entryKey, Collections.singleton(Objects.requireNonNull(today)));
                            j++;
                        } else {
                            preferences.remove(entryKey);
                        }
                    }
                }
                // With no sets left, the count key is removed rather than stored as 0. Both paths
                // return null.
                if (j == 0) {
                    preferences.remove(countKey);
                    return null;
                }
                preferences.set(countKey, Long.valueOf(j));
                return null;
            default:
                ErrorReporter.unreachable();
                return null;
        }
    }
}
