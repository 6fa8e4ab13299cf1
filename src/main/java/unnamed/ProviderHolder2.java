/*
 * A single shared provider whose get returns the ProvidedValue held in its ValueBox, which is
 * created once together with the holder.
 */
package unnamed;

public final class ProviderHolder2 implements ValueProvider {

    public static final ProviderHolder2 instance = new ProviderHolder2();
    public final ValueBox provider = new ValueBox(new ProvidedValue());

    public ProviderHolder2() {

    }

    @Override
    public final Object get() {
        return (ProvidedValue) this.provider.value;
    }
}
