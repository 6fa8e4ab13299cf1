/*
 * Builds a holder of application-wide components from a context and five providers. Several
 * providers are wrapped with Helpers.wrapSerializable before they are stored. The constructor then
 * builds a Fetcher and a Dispatcher from the wrapped providers, so both share the same session and
 * storage provider instances that getCurrent later reads. Static state holds a lock, a volatile
 * INSTANCE slot and a default factory. installDefaults sets DensityConverter.pendingFactory only
 * when neither that field nor PENDING_REF is already set.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ComponentHub {
    public static final AtomicReference PENDING_REF = new AtomicReference<>();

    public static final Object LOCK = new Object();
    public static volatile ComponentHub INSTANCE = null;
    public static final Provider DEFAULT_FACTORY = Helpers.wrapSerializable(DefaultFactories.FACTORY);

    public final Context appContext;
    public final Provider sessionProvider;
    public final LruCache lruCache;
    public final Fetcher fetcher;
    public final Provider configProvider;
    public final Provider telemetryProvider;
    public final Dispatcher dispatcher;
    public final Provider storageProvider;
    public final Provider clockProvider;

    public ComponentHub(Context context,
                        Provider sessionProvider,
                        Provider storageProvider,
                        Provider clockProvider,
                        Provider configProvider,
                        Provider telemetryProvider) {
        this.lruCache = new LruCache(10);

        // Uses the application context so the hub does not keep a reference to whatever
        // shorter-lived context the caller passed.
        context = context.getApplicationContext();

        // Each getClass call throws NullPointerException on a null argument, so a missing
        // dependency fails here before anything is wrapped or built.
        context.getClass();
        sessionProvider.getClass();
        storageProvider.getClass();
        clockProvider.getClass();
        configProvider.getClass();
        telemetryProvider.getClass();

        sessionProvider = Helpers.wrapSerializable(sessionProvider);

        storageProvider = Helpers.wrapSerializable(storageProvider);


        this.appContext = context;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;


        clockProvider = Helpers.wrapSerializable(new DelegatingProvider(clockProvider, 0));

        Provider wrapConfig = Helpers.wrapSerializable(configProvider);

        Provider wrapTelemetry = Helpers.wrapSerializable(telemetryProvider);

        this.clockProvider = clockProvider;
        this.configProvider = wrapConfig;

        final Provider provider = this.sessionProvider;
        final Provider provider2 = this.configProvider;
        final Provider provider3 = storageProvider;
        this.fetcher = new Fetcher(context, provider, provider2, provider3);
        this.telemetryProvider = wrapTelemetry;
        // The Dispatcher receives the wrapped clock provider, not the raw one, while the telemetry
        // provider is only stored and passed to neither worker.
        this.dispatcher = new Dispatcher(context, provider, clockProvider, provider3);
    }

    public static void installDefaults() {
        // The empty body only waits until no other thread holds DensityConverter.INIT_LOCK; the
        // checks below run after the lock is released.
        synchronized (DensityConverter.INIT_LOCK) {}
        final AtomicReference pendingRef = PENDING_REF;
        // Returns early if a factory is pending in either place, so an existing pending factory is
        // never replaced.
        if (pendingRef.get() != null || DensityConverter.pendingFactory != null) {
            return;
        }
        DensityConverter.pendingFactory = new CallByException(13);
    }

    public final Component getCurrent() {
        // Reads the session provider on each call; the cast throws ClassCastException if the
        // provider yields something other than a Component.
        return (Component) this.sessionProvider.get();
    }
}
