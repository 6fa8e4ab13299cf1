package unnamed;

import java.util.ArrayDeque;

/** Document loads waiting for the one under way (DocumentLoadEvent) to finish. */
public final class PendingLoads {
    private static final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    private PendingLoads() {
    }

    public static synchronized void add(Runnable load) {
        pending.add(load);
    }

    /** Runs the waiting loads on the main thread. */
    public static void resume() {
        Runnable load;
        while ((load = poll()) != null) {
            MainThread.post(load);
        }
    }

    private static synchronized Runnable poll() {
        return pending.poll();
    }
}
