/*
 * Collects the parts of a ServiceInstance and builds one, either from a Context with every part
 * unset or by copying an existing instance. build fills each unset part with a default: a lazy
 * HTTP client and cache that receive this builder, a lazy database provider, the default error
 * policy and settings of five empty collections. Only config can be changed after construction.
 */
package unnamed;

import android.content.Context;
import kotlin.Lazy;

public final class ServiceBuilder {

    public ServiceSettings config;

    public final Context appContext;
    public final ImageLoadOptions logger;

    public final Lazy httpClientLazy;
    public final Lazy cacheLazy;
    public final Lazy dbLazy;
    public final ErrorReporter policy;

    public final ConfigState registry;


    public ServiceBuilder(Context appContext) {
        // Keeps the application context instead of the one passed in, so the builder holds no
        // reference to a short-lived context such as an activity.
        this.appContext = appContext.getApplicationContext();
        ImageLoadOptions stableLogger = RequestGate.sharedHelper;
        this.logger = stableLogger;

        this.httpClientLazy = null;
        this.cacheLazy = null;
        this.dbLazy = null;

        this.policy = null;
        this.config = null;
        this.registry = new ConfigState(0);
    }

    public ServiceBuilder(ServiceInstance engine) {
        // Copies the existing lazies themselves, so an instance built from this builder shares
        // them with engine.
        Context appContext = engine.appContext.getApplicationContext();
        this.appContext = appContext;

        ImageLoadOptions stableLogger = engine.logger;
        this.logger = stableLogger;

        this.httpClientLazy = engine.httpClientLazy;
        this.cacheLazy = engine.cacheLazy;
        this.dbLazy = engine.dbLazy;

        this.policy = engine.policy;
        this.config = engine.config;
        this.registry = engine.registry;
    }

    public final ServiceInstance build() {
        Lazy httpClient = this.httpClientLazy;
        if (httpClient == null) {
            // Kind 0 fills the HTTP client and kind 1 the cache, and both initializers receive
            // this builder.
            httpClient = StateFlowFactory.createStateHolder(new CacheInitializer(this, 0));
        }
        Lazy cacheProvider = this.cacheLazy;
        if (cacheProvider == null) {
            cacheProvider = StateFlowFactory.createStateHolder(new CacheInitializer(this, 1));
        }
        Lazy dbProvider = this.dbLazy;
        if (dbProvider == null) {
            dbProvider = StateFlowFactory.createStateHolder(new SwitchSupplier(23));
        }

        ErrorReporter policy = this.policy;
        if (policy == null) {
            policy = ErrorReporter.DEFAULT;
        }

        ServiceSettings config = this.config;
        // With no settings given, all five collections are the same EMPTY value.
        if (config == null) {
            CollectionUtils3 y = CollectionUtils3.EMPTY;
            config = new ServiceSettings(y, y, y, y, y);
        }

        ConfigState registry = this.registry;
        Context appContext = this.appContext;
        ImageLoadOptions stableLogger = this.logger;

        // Each build returns a new instance, and the defaults for unset parts are created per
        // call, so two builds never share them.
        return new ServiceInstance(appContext, stableLogger, httpClient,
                                    cacheProvider, dbProvider, policy, config, registry);
    }
}
