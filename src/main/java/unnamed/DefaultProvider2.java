package unnamed;

public abstract class DefaultProvider2 {
    public static final NullableStateFactory provider;

    static {
        // Built once when the class loads, from LazyDefaults.falseValue.
        LazyDefaults defaults = LazyDefaults.falseValue;
        provider = new NullableStateFactory(defaults);
    }
}
