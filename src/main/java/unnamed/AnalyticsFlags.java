/*
 * Holds one boolean configuration flag created through the shared service cache, defaulting to
 * false.
 */
package unnamed;

public final class AnalyticsFlags {
    public static final ConfigFlag updateWithAnalyticsFixFlag = ServiceCache.instance.createBooleanFlag("measurement.collection.service.update_with_analytics_fix", false);
}
