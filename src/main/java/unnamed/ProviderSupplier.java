/*
 * Adapts a ValueProvider to a no-argument function: invoke calls provider.get() on every call, and
 * getStateFlow and asRef both return that same provider.
 */
package unnamed;

public final class ProviderSupplier extends ProviderFunction implements VoidFunction
{
    public final ValueProvider provider;

    public ProviderSupplier(ValueProvider sp)
    {
        this.provider = sp;
    }

    @Override
    public ProviderBase getStateFlow()
    {
        return provider;
    }

    @Override
    public lr9 asRef()
    {
        return provider;
    }

    @Override
    public Object invoke()
    {
        return provider.get();
    }
}
