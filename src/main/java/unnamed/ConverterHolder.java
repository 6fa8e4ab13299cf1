package unnamed;

public abstract class ConverterHolder {
    public static final NullableStateFactory converter;

    static {
        // Created once when the class loads and shared by every user.
        SwitchSupplier source = new SwitchSupplier(14);
        converter = new NullableStateFactory(source);
    }
}
