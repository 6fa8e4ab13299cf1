package unnamed;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Unbuilt cases, kept out of every build like a twin: mode 1 of
 * ListenerRegistry2's constructor (unnamed/ListenerRegistry2.java), moved here word for word. The
 * one file that builds it (BackgroundExecutors) uses mode 0; AlertTypeCompanion is in no file.
 */
final class ListenerRegistry2UnbuiltCases {
    public final Object listeners;
    public final Serializable pending;
    public final Object lock;

    ListenerRegistry2UnbuiltCases(int mode) {
        switch (mode) {
            case 1:
                // Field types differ by mode, so callers must cast according to the mode used.
                this.listeners = new AlertTypeCompanion(26);
                this.pending = new LinkedHashMap();
                this.lock = new LinkedHashSet();
                break;
            default:
                throw new IllegalStateException("mode " + mode + " stands in ListenerRegistry2");
        }
    }
}
