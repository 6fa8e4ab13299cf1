/*
 * Loads a configuration snapshot through ConfigStore at most once per instance and caches it;
 * refresh asks a remote API for a newer one. getConfig uses double-checked locking on the volatile
 * cached field, so concurrent first callers wait on a single load. Depending on the loaded state
 * and the flags, it schedules ConfigTask jobs on the hub's current executor and writes the payload
 * to the hub's LRU cache. refresh chains futures from a remote call back into the loader and
 * attaches a ConfigUpdateListener.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

public final class CachedConfigLoader {
    public static final ReaderDelegate cache = new ReaderDelegate(20);
    /**
     * Settings with the empty mapper, enabled false and an empty value set.
     */
    public static final LoaderSettings DEFAULT_SETTINGS;
    public final String cacheKey;
    public final String suffix;
    public final RefreshPolicy policy;
    public final ComponentHub hub;
    public final boolean enabled;
    /**
     * Volatile so that the unlocked read in getConfig sees a snapshot published by another thread
     * only after it is fully built.
     */
    public volatile ConfigSnapshot cached;
    public final GenericRoleHandler handler;
    public final ConfigStore loader;

    static {
        FlagMapper mapper = FlagMapper.emptyMapper;
        int defaultPolicy = RefreshPolicy.defaultValue;
        ValueSet values = ValueSet.EMPTY;
        DEFAULT_SETTINGS = new LoaderSettings(mapper, false, values);
    }

    public CachedConfigLoader(ComponentHub hub, LoaderSettings settings) {
        super();
        this.hub = hub;
        Context appContext = this.hub.appContext;
        String key = settings.key;
        // The key is resolved lazily from the app context and written back into settings, so later
        // loaders built from the same settings reuse it without calling keyProvider again.
        if (key == null) {
            key = (String) settings.keyProvider.apply(appContext);
            settings.key = key;
        }

        this.cacheKey = key;
        this.suffix = "";
        this.enabled = settings.enabled;
        this.policy = settings.policy;
        this.cached = null;
        this.handler = new GenericRoleHandler(26);
        this.loader = new ConfigStore(this.hub, this.cacheKey);
    }

    /**
     * Returns the cached snapshot without locking when present; otherwise it checks again under
     * the lock so that only one thread loads.
     */
    public final ConfigSnapshot getConfig() {
        ConfigSnapshot current = this.cached;
        if (current == null) {
            ConfigSnapshot loaded;
            synchronized (this) {
                loaded = this.cached;
                if (loaded == null) {
                    // Disk writes are allowed only while load runs, and the finally block restores
                    // the previous thread policy even if load throws.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();

                    try {
                        loaded = this.loader.load();
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }

                    // States with maxValue 17 or 18 give status 15 or 16 and skip every scheduling
                    // and caching step below.
                    int status = ((BoundedPosition) loaded.state).maxValue - 2;
                    if (status != 15 && status != 16) {
                        ComponentHub hub = this.hub;
                        hub.fetcher.ensureStarted();
                        // When the loader is disabled, nothing is pending and version is empty,
                        // task 0 is scheduled and the caller gets default ClientSettings paired
                        // with the loaded state.
                        if (!this.enabled && !this.loader.hasPendingUpdate() && ((String) loaded.version).isEmpty()) {
                            hub.getCurrent().execute(new ConfigTask(this, 0));
                            ClientSettings defaults = ClientSettings.getDefaultInstance();
                            BoundedPosition state = (BoundedPosition) loaded.state;
                            loaded = new ConfigSnapshot(defaults, state);
                        } else {
                            // Task 3 is scheduled first, then the payload is stored in the hub's
                            // LRU cache under this key and policy.
                            hub.getCurrent().execute(new ConfigTask(this, 3));
                            hub.lruCache.store((ConfigPayload) loaded.payload, this.policy, this.cacheKey);
                            if (!this.suffix.equals("")) {
                                hub.getCurrent().execute(new ConfigTask(this, 1));
                            }

                            // Task 2 runs only when ConfigStore still reports a pending update
                            // after the load.
                            if (this.loader.hasPendingUpdate()) {
                                hub.getCurrent().execute(new ConfigTask(this, 2));
                            }
                        }
                    }

                    // Status 17 is not kept in the cache when the loader is enabled.
                    if (!this.enabled || ((BoundedPosition) loaded.state).maxValue != 17) {
                        this.cached = loaded;
                    }
                }
            }

            return loaded;
        }

        return current;
    }

    /**
     * Sends the loader's key wrapped in a PushToken to the remote API, maps the response, then
     * feeds it to ChainedFunction on the hub's executor; the listener receives both the chained
     * result and the intermediate future.
     */
    public final void refresh() {
        ConfigStore loader = this.loader;
        ComponentHub owner = (ComponentHub) loader.hub;
        ConfigClient client = (ConfigClient) owner.storageProvider.get();
        String key = (String) loader.key;
        // The getClass calls throw NullPointerException when client or key is null, before any
        // request is built.
        client.getClass();
        key.getClass();
        RemoteApi api = client.api;
        StringSplitter builder = StringSplitter.create();
        builder.payload = new PushToken(key, 6);
        PendingTask task = api.call(0, builder.build());
        ResultMapper mapper = new ResultMapper(5);
        ChainedFuture future = FutureUtils.transform(ConfigClient.wrap(task.then(InlineExecutor.INSTANCE, mapper)), FlagMapper.passThrough, owner.getCurrent());
        ChainedFunction function = new ChainedFunction(1, loader);
        ComponentHub hub = this.hub;
        FutureUtils.transformAsync(future, function, hub.getCurrent()).addListener(new ConfigUpdateListener(this, future), hub.getCurrent());
    }
}
