/*
 * Supplies default providers: a kind-19 ReaderAnalytics call factory and DefaultPlatformHooks,
 * whatever SDK version is given.
 */
package unnamed;

public final class DefaultFactory implements ProviderFactory {

    @Override
    public final RequestCallFactory createRequestCallFactory() {
        return new ReaderAnalytics(19);
    }

    @Override
    public final MetricsRecorder createMetricsRecorder() {
        // Returns null, so callers must cope with having no metrics recorder.
        return null;
    }

    @Override
    public final ResourceCloser2 createResourceCloser(MetricsRecorder metricsRecorder) {
        return null;
    }

    @Override
    public final PlatformHooks createPlatformHooks(String sdkVersion) {
        return new DefaultPlatformHooks();
    }
}
