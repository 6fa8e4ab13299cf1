/*
 * Each SingletonSupplier creates one SuppliedInstance in its constructor and wraps it in a
 * ValueHolder; get reads it back from the holder's value field. INSTANCE is the shared supplier.
 */
package unnamed;

public final class SingletonSupplier implements ValueSupplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final ValueHolder provider;

    public SingletonSupplier() {
        SuppliedInstance value = new SuppliedInstance();
        provider = new ValueHolder(value);
    }

    @Override
    public final Object get() {
        return (SuppliedInstance) provider.value;
    }
}
