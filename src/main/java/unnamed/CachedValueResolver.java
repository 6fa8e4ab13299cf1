/*
 * Resolves a nullable Long from shared state: the limit is returned only when an id is set and no
 * ids are pending, otherwise the reason is logged and null is returned.
 */
package unnamed;

import java.util.HashSet;

@SuppressWarnings({"BuilderReturnThis", "MethodReturnAlwaysConstant", "MagicNumber"})
public final class CachedValueResolver {
    public volatile Long cachedResult;
    public volatile Long id;
    public final Logger22 logger;
    public volatile MixedServiceHost lock;
    public final HashSet pendingIds;
    public volatile boolean resolved;
    public final ValueStore store;
    public volatile Long limit;

    public CachedValueResolver(ValueStore store, Logger22 logger) {
        this.store = store;
        this.logger = logger;
        this.pendingIds = new HashSet<>();
        this.lock = new MixedServiceHost(15);
    }

    public final Long getResolvedValue() {
        // Once resolved is true the cached result comes back unchanged; this method never sets
        // resolved itself, so until then each call recomputes and stores the result.
        if (this.resolved) {
            return this.cachedResult;
        } else {
            Long result = null;
            LogTarget tag = LogTarget.MAINTAINER;
            if (this.id == null) {
                ComposeDirtier.log(this.logger, 2, tag, LazyDefaults.viewNoResourceError, null, false, 56);
            } else if (this.pendingIds.size() > 0) {
                ComposeDirtier.log(this.logger, 2, tag, LazyDefaults.viewResourcesNotStopped, null, false, 56);
            } else {
                result = this.limit;
            }
            this.cachedResult = result;
            return this.cachedResult;
        }
    }
}
