/*
 * Creates one AnalyticsFlags when the class loads, keeps it in an InstanceHolder on a shared
 * static instance, and get() hands out whatever that holder stores.
 */
package unnamed;

/**
 * Singleton Factory for the AnalyticsFlags class.
 */

public final class AnalyticsFlagsProvider implements ValueProvider {

    public static final AnalyticsFlagsProvider instance = new AnalyticsFlagsProvider();

    public final InstanceHolder provider;

    public AnalyticsFlagsProvider() {
        AnalyticsFlags instance = new AnalyticsFlags();
        provider = new InstanceHolder(instance);
    }

    @Override
    public Object get() {
        // get() is declared to return Object, so this cast only documents the stored type.
        return (AnalyticsFlags) provider.value;
    }
}
