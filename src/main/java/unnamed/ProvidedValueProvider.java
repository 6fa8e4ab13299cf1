/*
 * Instance provider whose shared INSTANCE wraps one ProvidedValue, created in the constructor, in
 * a ValueHolder.
 */
package unnamed;

public final class ProvidedValueProvider implements InstanceProvider {
    public static final ProvidedValueProvider INSTANCE = new ProvidedValueProvider();
    public final ValueHolder holder;

    public ProvidedValueProvider() {
        ProvidedValue providedValue = new ProvidedValue();
        holder = new ValueHolder(providedValue);
    }

    @Override
    public final Object get() {
        // get reads holder.value and casts it to ProvidedValue, so a value of any other type would
        // throw ClassCastException.
        return (ProvidedValue) holder.value;
    }
}
