package unnamed;

public abstract class ReaderLocator {

    /**
     * Shared factory, built once when the class is initialised.
     */
    public static final NullableStateFactory LOCATOR = new NullableStateFactory(new SwitchSupplier(25));
}
