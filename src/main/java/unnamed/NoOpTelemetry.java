/*
 * Do-nothing SessionStore shared as INSTANCE. It stores nothing and answers with null, zero, fixed
 * or shared values, and it hands out fresh executors of no-op types. Only registerFeature and
 * getFeature produce output, logging at level 5 to the user through LOGGER. Several methods call
 * getClass on their arguments, which throws NullPointerException for null, so null arguments still
 * fail at the call.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class NoOpTelemetry implements SessionStore {

    public static final NoOpTelemetry INSTANCE = new NoOpTelemetry();
    public static final TimeLeft TIME_INFO;
    public static final CodecInfo LOGGER;

    static {
        // Time is captured once, at class load; example: a load at 1,000 ms gives 1,000,000,000 ns
        // for both time fields, with zero offsets.
        long currentTimeMillis = System.currentTimeMillis();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        TIME_INFO = new TimeLeft(timeUnit.toNanos(currentTimeMillis), timeUnit.toNanos(currentTimeMillis), 0L, 0L);
        // INSTANCE is declared first, so it is already built when LOGGER wraps it.
        LOGGER = new CodecInfo(INSTANCE);
    }

    @Override
    public final File getRootDirectory() {
        // No root directory exists; callers get null.
        return null;
    }

    @Override
    public final void removeEventReceiver(String str) {
        // Only a null check; no receiver is tracked.
        str.getClass();
    }

    @Override
    public final TimeLeft getTimeInfo() {
        return TIME_INFO;
    }

    @Override
    public final long getStartTimeNs() {
        // Reports 0, not the load time held in TIME_INFO.
        return 0L;
    }

    @Override
    public final long getTimeOffsetNs() {
        return 0L;
    }

    @Override
    public final void setEventReceiver(String str, EventReceiver eventReceiver) {
        str.getClass();
    }

    @Override
    public final ConnectionInfo getConnectionInfo() {
        // Builds a new object on every call; the numbers are passed as they are.
        return new ConnectionInfo(12, null, null, null, null, null, null, 126);
    }

    @Override
    public final ConsentState getTrackingConsent() {
        // Consent is always reported as not granted.
        return ConsentState.NOT_GRANTED;
    }

    @Override
    public final List getAllFeatures() {
        return xr6.d;
    }

    @Override
    public final void updateContext(String str, boolean z, Function1 function1) {
    }

    @Override
    public final void updateFeatureContext(String str, Map map) {
        str.getClass();
        map.getClass();
    }

    @Override
    public final void registerFeature(FeatureSpec featureSpec) {
        // Logs a message built from featureSpec; the feature is not registered.
        ComposeDirtier.log(LOGGER, 5, AccountType.USER, new LambdaDispatcher5LibraryTwin(22, featureSpec), null, true, 40);
    }

    @Override
    public final InternalLog getClock() {
        // The clock is the same LOGGER object used for logging.
        return LOGGER;
    }

    @Override
    public final Long getDelay() {
        return null;
    }

    @Override
    public final Preconditions2 getService() {
        return new NoOpService();
    }

    @Override
    public final ScheduledExecutorService createScheduledExecutor(String str) {
        // A new executor on each call, so every name gets its own instance.
        return new NoOpScheduledExecutor(0);
    }

    @Override
    public final void setSessionId(UUID uuid) {
    }

    @Override
    public final FeatureHandle getFeature(String str) {
        str.getClass();
        // Logs the requested name, then returns null, so callers must handle a missing feature.
        MessageSupplier messageSupplier = new MessageSupplier(str, 26);
        ComposeDirtier.log(LOGGER, 5, AccountType.USER, messageSupplier, null, true, 40);
        return null;
    }

    @Override
    public final mf5 getContext(Set set) {
        set.getClass();
        // The set is checked for null; no context is returned.
        return null;
    }

    @Override
    public final SdkSettings createSettings() {
        // Throws if the shared BundleFactory instance is null.
        return new SdkSettings(Objects.requireNonNull(BundleFactory.INSTANCE));
    }

    @Override
    public final String getName() {
        return "no-op";
    }

    @Override
    public final boolean isDeveloperMode() {
        return false;
    }

    @Override
    public final void addContextListener(ContextListener contextListener) {
        // Adding checks for null; removal below accepts anything without checks.
        contextListener.getClass();
    }

    @Override
    public final void setTimeout(long j) {
    }

    @Override
    public final void removeContextListener(ContextListener contextListener) {
    }

    @Override
    public final ExecutorService createExecutor(String str) {
        return new NoOpExecutorService();
    }

    @Override
    public final Map getFeatureContext(String str) {
        // Every feature name maps to the same shared BundleFactory instance; str is not checked.
        BundleFactory bundleFactory = BundleFactory.INSTANCE;
        bundleFactory.getClass();
        return bundleFactory;
    }

    @Override
    public final void writeLastViewEvent(byte[] bArr) {
    }

    @Override
    public final ExecutorService getPersistenceExecutor() {
        // A new executor on each call, not a shared persistence executor.
        return new NoOpExecutorService();
    }

    @Override
    public final JsonObject getLastEvent() {
        // No event is stored, so none is ever returned.
        return null;
    }

    @Override
    public final String getInstanceName() {
        return "";
    }
}
