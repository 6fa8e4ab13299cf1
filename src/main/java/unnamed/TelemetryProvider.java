/*
 * Provides a telemetry feature whose exporter and attribute maps change with its lifecycle. start
 * registers it as an observer of the host and swaps the no-op exporter for one built with the
 * host's clock. shutdown undoes each of those steps and empties both maps. update stores attribute
 * maps pushed under two keys.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TelemetryProvider implements TelemetryFeature, Listener5 {
    public final ExecutorHost host;
    public final ItemFactory settings;
    public final ContextSink sink;
    public Visitor exporter;
    public final AtomicBoolean initialized;
    public volatile Map attributes;
    public volatile Map tracingAttributes;
    public final String name;
    public final FeatureState state;

    /**
     * Throws NullPointerException if itemFactory is null, a check made only after the host's
     * settings have been read.
     */
    public TelemetryProvider(ExecutorHost executorHost, ItemFactory itemFactory) {
        MultiRoleHelper multiRoleHelper = new MultiRoleHelper(executorHost.getSettings());
        itemFactory.getClass();
        this.host = executorHost;
        this.settings = itemFactory;
        this.sink = multiRoleHelper;
        this.exporter = new NoOpVisitor();
        this.initialized = new AtomicBoolean(false);
        BundleFactory emptyMap = BundleFactory.EMPTY;
        emptyMap.getClass();
        this.attributes = emptyMap;
        this.tracingAttributes = emptyMap;
        this.name = "";
        this.state = FeatureState.DEFAULT;
    }

    @Override
    public final void update(String str, Map map) {
        str.getClass();
        map.getClass();
        if (str.equals("")) {
            this.sink.applyAttributes(map);
            this.attributes = map;
        } else if (str.equals("tracing")) {
            this.tracingAttributes = map;
        }
    }

    @Override
    public final void shutdown() {
        this.host.removeObserver(this);
        this.exporter = new NoOpVisitor();
        this.initialized.set(false);
        BundleFactory emptyMap = BundleFactory.EMPTY;
        emptyMap.getClass();
        this.attributes = emptyMap;
        this.tracingAttributes = emptyMap;
    }

    @Override
    public final FeatureState getState() {
        return this.state;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final ItemFactory getSettings() {
        return this.settings;
    }

    @Override
    public final void start(Context context) {
        context.getClass();
        this.host.addObserver(this);
        Logger22 clock = this.host.getClock();
        this.exporter = new FeatureHelper(new SharedUtilityHost(28), clock);
        // initialized is set last, after the observer and the exporter are in place.
        this.initialized.set(true);
    }
}
