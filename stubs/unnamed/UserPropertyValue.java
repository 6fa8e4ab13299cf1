// Stand-in (stubs/) for the Firebase measurement SDK's internals, which play-services-measurement serves only under
// obfuscated names: a plain in-process version that lets the app's copied lifecycle code
// (ActivityLifecycleListener, BackgroundTask, CrashReporter, ExecutorWrapper) run. Written from those callers.
// This class: one user property: a key with a string, long or double value.
package unnamed;

public final class UserPropertyValue {
    public final String key;
    public final String stringValue;
    public final Long longValue;
    public final Double doubleValue;

    public UserPropertyValue(String key, String stringValue, Long longValue, Double doubleValue) {
        this.key = key;
        this.stringValue = stringValue;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
    }
}
