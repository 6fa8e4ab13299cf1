/*
 * Resolves typefaces for a font family, a weight and two int parameters, and caches results in a
 * shared LRU cache. resolve shifts the weight by the adjuster's offset, clamped to 1..1000, and
 * wraps everything in a TypefaceRequest for load. load checks the cache under the shared lock and
 * evicts entries that are no longer cacheable. It then runs the loader outside the lock and stores
 * the result only if it is cacheable and no other thread has filled that key in the meantime.
 */
package unnamed;

import androidx.collection.LruCache;

public final class FontResolver implements FontResolverContract {

    public final WeightAdjuster interceptor;

    public final DelegatingCallbacks callbacks;

    public final DispatchingFunction2 resolveFunction;

    public final FontLoaderConfig loaderConfig;

    public final NotificationDelegate notificationDelegate;

    public final SharedStateHolder typefaceCache;

    public FontResolver(DelegatingCallbacks delegatingCallbacks, WeightAdjuster weightAdjuster) {
        SharedStateHolder sharedCache = FontCacheDefaults.sharedCache;
        FontLoaderConfig config = new FontLoaderConfig(FontCacheDefaults.asyncCache);
        NotificationDelegate delegate = new NotificationDelegate(29);
        this.callbacks = delegatingCallbacks;
        this.interceptor = weightAdjuster;
        this.typefaceCache = sharedCache;
        this.loaderConfig = config;
        this.notificationDelegate = delegate;
        this.resolveFunction = new DispatchingFunction2(24, this);
    }

    @Override
    public final CacheValue resolve(FontFamilyKey fontFamilyKey, TypefaceWeight fontWeight, int i, int i2) {
        WeightAdjuster adjuster = this.interceptor;
        adjuster.getClass();
        int i3 = adjuster.weightAdjustment;
        // Both 0 and Integer.MAX_VALUE mean no adjustment; for example, weight 950 with offset 100
        // clamps to 1000.
        if (!(i3 == 0 || i3 == Integer.MAX_VALUE)) {
            fontWeight = new TypefaceWeight(RangeUtils.coerceIn(fontWeight.weight + i3, 1, 1000));
        }
        this.callbacks.getClass();
        return load(new TypefaceRequest(fontFamilyKey, fontWeight, i, i2, null));
    }

    public final CacheValue load(TypefaceRequest typefaceRequest) {
        SharedStateHolder sharedStateHolder = this.typefaceCache;
        SwitchLambda2 loader = new SwitchLambda2(13, this, typefaceRequest);
        // The lookup and eviction use the same lock as the later put, which keeps the LRU
        // consistent across threads.
        synchronized ((SharedUtilityHost) sharedStateHolder.primary) {
            CacheValue cacheValue = (CacheValue) ((LruCache) sharedStateHolder.secondary).get(typefaceRequest);
            if (cacheValue != null) {
                if (cacheValue.isCacheable()) {
                    return cacheValue;
                }
                ((LruCache) sharedStateHolder.secondary).remove(typefaceRequest);
            }
        }
        CacheValue cacheValue2;
        // The load happens outside the lock, so other threads can read the cache while it runs.
        try {
            cacheValue2 = (CacheValue) loader.invoke(new ClosureDispatcher(19, sharedStateHolder, typefaceRequest));
        } catch (Exception e) {
            // A failed load is logged and yields null instead of propagating.
            ErrorReporter.logError("Could not load font", e);
            return null;
        }
        synchronized ((SharedUtilityHost) sharedStateHolder.primary) {
            // A value cached by a concurrent loader wins; this result is still returned but not
            // stored.
            if (((LruCache) sharedStateHolder.secondary).get(typefaceRequest) == null && cacheValue2.isCacheable()) {
                ((LruCache) sharedStateHolder.secondary).put(typefaceRequest, cacheValue2);
            }
        }
        return cacheValue2;
    }
}
