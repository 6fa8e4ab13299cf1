/*
 * Exports batches of trace items through the "tracing" feature of an executor host. export looks
 * the feature up and, when it is present, runs an IndexedAction over the list and this handler
 * inside the feature's write context, using the empty write config. When the feature is absent the
 * batch is dropped without error. close does nothing, and lazyState wraps a TracingStateFactory
 * over the same host.
 */
package unnamed;

import com.datadog.android.api.feature.FeatureScope;
import java.util.ArrayList;
import java.util.Set;

public final class TracingFeatureHandler implements TraceExporter {
    public static final Set<Integer> SPECIAL_IDS = ArrayUtils.toSet(new Integer[]{0, -1});
    public final ExecutorHost host;
    public final SharedStateHolder clock;
    public final DefaultSettingsTransform settings;
    public final Logger22 options;
    public final TraceLogger logger;
    public final ReaderDelegate lazyState;

    public TracingFeatureHandler(ExecutorHost executorHost, DefaultSettingsTransform defaultSettingsTransform, AppHelpers4 serializationUtils, SharedStateHolder sharedStateHolder, Logger22 options) {
        // The delegate is built over the same host before any field is assigned.
        ReaderDelegate readerDelegate = new ReaderDelegate(new TracingStateFactory(executorHost, 0));
        this.host = executorHost;
        this.settings = defaultSettingsTransform;
        this.logger = serializationUtils;
        this.clock = sharedStateHolder;
        this.options = options;
        this.lazyState = readerDelegate;
    }

    @Override
    public void close() {
    }

    @Override
    public void export(ArrayList arrayList) {
        SdkFeature feature = this.host.getFeature("tracing");
        if (feature != null) {
            IndexedAction action = new IndexedAction(1, arrayList, this);
            EmptyWriteConfig config = EmptyWriteConfig.INSTANCE;
            ((FeatureScope) feature).withWriteContext(config, action);
        }
    }
}
