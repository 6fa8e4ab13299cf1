/*
 * Builds one FeatureFlagValues when constructed and wraps it in an InstanceSupplier. get() returns
 * whatever that supplier holds, cast to FeatureFlagValues.
 */
package unnamed;

public final class FeatureFlagValuesProvider implements ValueSupplier {
    public static final FeatureFlagValuesProvider instance = new FeatureFlagValuesProvider();
    public final InstanceSupplier supplier;

    public FeatureFlagValuesProvider() {
        FeatureFlagValues featureFlagValues = new FeatureFlagValues();
        this.supplier = new InstanceSupplier(featureFlagValues);
    }

    @Override
    public final Object get() {
        return (FeatureFlagValues) this.supplier.instance;
    }
}
