/*
 * Supplies the remote config key and the cached-value key for the background CPU capture frequency
 * in milliseconds. The static instance is not assigned here.
 */
package unnamed;

public final class SessionsCpuFrequencyBackgroundFlag extends Preconditions2 {
    public static SessionsCpuFrequencyBackgroundFlag instance;

    @Override
    public final String getConfigKey() {
        return "sessions_cpu_capture_frequency_bg_ms";
    }

    @Override
    public final String getCacheKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
    }
}
