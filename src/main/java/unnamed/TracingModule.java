/*
 * Tracing feature that starts with a no-op trace writer and, in onInitialize, replaces it with a
 * TracingFeatureHandler built from the settings, the settings' clock and the exporter. The started
 * flag is set to true at the end of onInitialize and to false in onStop. The request factory is
 * held in a kotlin Lazy and read on each getRequestFactory call. The feature's name is "tracing"
 * and its priority is DEFAULT.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;

public final class TracingModule implements Feature {
    public final ExecutorHost settings;
    public final SharedCallbacks exporter;
    public TraceWriter writer;
    public final AtomicBoolean started;
    public final String componentName;
    public final Lazy lazyController;
    public final Priority priority;

    public TracingModule(ExecutorHost settings, SharedCallbacks exporter) {
        this.settings = settings;
        this.exporter = exporter;
        // Default writer, so the field is non-null before onInitialize runs.
        this.writer = new NoOpTraceWriter();
        this.started = new AtomicBoolean(false);
        this.componentName = "tracing";
        this.lazyController = StateFlowFactory.createStateHolder(new IndexedLambda(26, this));
        this.priority = Priority.DEFAULT;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final ItemFactory getRequestFactory() {
        return (ItemFactory) this.lazyController.getValue();
    }

    @Override
    public final void onInitialize(Context ctx) {
        // getClass rejects a null context.
        ctx.getClass();
        ExecutorHost settings = this.settings;
        Logger22 logger = settings.getClock();
        this.writer = new TracingFeatureHandler(
            settings, new DefaultSettingsTransform(12), new AppHelpers4(exporter, logger), new Dispatcher(logger), logger);
        this.started.set(true);
    }

    @Override
    public final String getName() {
        return this.componentName;
    }

    @Override
    public final void onStop() {
        this.started.set(false);
    }
}
