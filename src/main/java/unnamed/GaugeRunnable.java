/*
 * Runnable that, when run, passes its GaugeManager, session id and process state to one of two
 * static GaugeManager methods chosen by kind.
 */
package unnamed;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class GaugeRunnable implements Runnable {
    /**
     * Kind 0 selects GaugeManager.d; any other value selects GaugeManager.a.
     */
    public final int kind;
    public final GaugeManager manager;
    public final ProcessState processState;
    public final String sessionId;

    /**
     * Arguments are stored as given, and str becomes the session id.
     */
    public GaugeRunnable(GaugeManager manager, String str, ProcessState processState, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.sessionId = str;
        this.processState = processState;
    }

    @Override
    public final void run() {
        String str;
        switch (this.kind) {
            case 0:
                str = this.sessionId;
                GaugeManager.d(this.manager, str, this.processState);
                return;
            default:
                str = this.sessionId;
                GaugeManager.a(this.manager, str, this.processState);
                return;
        }
    }
}
