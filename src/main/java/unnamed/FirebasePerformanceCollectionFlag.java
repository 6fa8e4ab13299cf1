/*
 * Gives its Preconditions2 base the config key of the Firebase Performance collection-enabled flag
 * and the property name isEnabled.
 */
package unnamed;

public final class FirebasePerformanceCollectionFlag extends Preconditions2 {

    public static FirebasePerformanceCollectionFlag instance;

    @Override
    public final String getConfigKey() {
        return "firebase_performance_collection_enabled";
    }

    @Override
    public final String getPropertyName() {
        return "isEnabled";
    }
}
