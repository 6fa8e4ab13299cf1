/*
 * Process-wide singleton whose constructor wraps one new DefaultSettings2 in a ValueHolder; get
 * returns the holder's current value cast to DefaultSettings2.
 */
package unnamed;

public final class SharedSettingsProvider implements ValueSupplier {
    public static final SharedSettingsProvider INSTANCE = new SharedSettingsProvider();

    public final ValueHolder provider;

    public SharedSettingsProvider() {
        ValueHolder holder = new ValueHolder(new DefaultSettings2());
        this.provider = holder;
    }

    @Override
    public final Object get() {
        DefaultSettings2 defaultSettings2 = (DefaultSettings2) this.provider.value;
        return defaultSettings2;
    }
}
