// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: screen tracking. Keeps the current activity and its screen, one screen per activity
// (keyed by the activity record's hash), and writes/reads screens to/from saved instance state.
package unnamed;

import android.os.Bundle;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreenTracker extends MeasurementComponent {
    public final Object lock = new Object();
    /** The activity record (ActivityRecord) now resumed. */
    public Object currentActivity;
    public boolean resumed;
    public boolean paused;
    public final Map<Integer, MeasurementScreen> screensByActivity = new ConcurrentHashMap<>();
    public volatile MeasurementScreen currentScreen;
    public volatile MeasurementScreen previousScreen;
    public volatile MeasurementScreen lastScreen;
    private final SecureRandom ids = new SecureRandom();

    public ScreenTracker(AppMeasurementImpl service) {
        super(service);
    }

    /** The screen of the given activity record, made (unnamed, new id) on first use. */
    public MeasurementScreen screenFor(Object activityRecord) {
        Integer key = activityRecord.hashCode();
        MeasurementScreen screen = screensByActivity.get(key);
        if (screen == null) {
            screen = new MeasurementScreen(ids.nextLong(), null, null);
            screensByActivity.put(key, screen);
        }
        return screen;
    }

    public void setScreen(String className, MeasurementScreen screen, boolean manual) {
        MeasurementScreen previous = currentScreen;
        if (previous != null && previous != screen) {
            previousScreen = previous;
        }
        screen.screenClass = className;
        screen.manual = manual;
        currentScreen = screen;
    }

    /** Puts back the screen that onActivitySaveInstanceState wrote for this activity record. */
    public void restoreScreen(Object activityRecord, Bundle savedState) {
        if (!service.config.isScreenTrackingEnabled() || savedState == null) {
            return;
        }
        Bundle saved = savedState.getBundle("com.google.app_measurement.screen_service");
        if (saved != null) {
            screensByActivity.put(activityRecord.hashCode(),
                    new MeasurementScreen(saved.getLong("id"), saved.getString("name"), saved.getString("referrer_name")));
        }
    }
}
