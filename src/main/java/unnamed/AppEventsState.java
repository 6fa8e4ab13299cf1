package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The app-events logger's shared state: whether the activate-app event was seen, and the single
 * background scheduler, created once under the static lock.
 */
public final class AppEventsState {
    public static boolean activateAppCalled;

    public static ScheduledThreadPoolExecutor backgroundExecutor;

    private static final Object staticLock = new Object();

    private AppEventsState() {
    }

    public static Object getStaticLock() {
        return staticLock;
    }

    public static ScheduledThreadPoolExecutor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
