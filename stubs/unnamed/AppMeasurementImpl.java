// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: the measurement core that holds the components and their checks.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

public final class AppMeasurementImpl {
    public final MeasurementConfig config;
    public final Clock clock = DefaultClock.getInstance();
    public final MeasurementLog logger;
    public final MeasurementWorker worker;
    public final CallbackClient callbackClient;
    public final ScreenTracker playbackDelegate;
    public final MeasurementSessionTracker sessionTracker;
    public final MeasurementComponent playbackController;
    /** Campaign details of the last first-created activity opened from a referrer (ReferrerTask). */
    public volatile Bundle lastCampaign;

    public AppMeasurementImpl(MeasurementConfig config) {
        this.config = config;
        this.logger = new MeasurementLog("FA");
        this.worker = new MeasurementWorker(this);
        this.callbackClient = new CallbackClient();
        this.playbackDelegate = new ScreenTracker(this);
        this.sessionTracker = new MeasurementSessionTracker(this);
        this.playbackController = new MeasurementComponent(this);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkInitialized(Object component) {
        require(component);
    }

    public static void checkStarted(Object component) {
        require(component);
    }

    public static void checkCreated(Object component) {
        require(component);
    }

    public static void checkPresent(Object component) {
        require(component);
    }

    public static void requireLogger(Object component) {
        require(component);
    }

    public static void requireCallback(Object component) {
        require(component);
    }

    public static void prepare(Object component) {
        require(component);
    }
}
