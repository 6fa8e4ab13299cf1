package unnamed;

public abstract class SharedHolder2 {
    public static final NullableStateFactory SHARED;

    static {
        // SHARED is built once, when the class is loaded.
        SwitchSupplier supplier = new SwitchSupplier(11);
        SHARED = new NullableStateFactory(supplier);
    }
}
