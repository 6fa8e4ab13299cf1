/*
 * Supplier whose kind chooses how the value is built. Kinds 0, 1 and 2 all create a service from
 * the source class through ServiceFactory with the scope. Any other kind wraps the provider of a
 * ProviderHolder source in a ScopedProvider bound to the scope.
 */
package unnamed;

public final class ServiceProvider implements ValueSupplier {
    public final int kind;
    public final Object source;
    public final SourceProvider scope;


    public ServiceProvider(Object source, SourceProvider scope, int kind) {
        this.kind = kind;
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        SourceProvider scope = this.scope;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ServiceFactory.create((Class) source, scope);
            case 1:
                return ServiceFactory.create((Class) source, scope);
            case 2:
                return ServiceFactory.create((Class) source, scope);
            default:
                // For this kind the source must be a ProviderHolder, or the cast throws
                // ClassCastException.
                ProviderHolder e = (ProviderHolder) source;

                return new ScopedProvider(scope, e.provider);
        }
    }
}
