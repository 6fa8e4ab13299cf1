/*
 * Builds one FlagValues when constructed and wraps it in an InstanceSupplier. get() returns the
 * supplier's instance, cast to FlagValues.
 */
package unnamed;

public final class FlagValuesProvider implements ValueSupplier {
    public static final FlagValuesProvider instance = new FlagValuesProvider();
    public final InstanceSupplier supplier;

    public FlagValuesProvider() {
        FlagValues flagValues = new FlagValues();
        this.supplier = new InstanceSupplier(flagValues);
    }

    @Override
    public final Object get() {
        return (FlagValues) this.supplier.instance;
    }
}
