package unnamed;

public final class DefaultConfig3 extends ViewModel2 {
    public int version;

    public DefaultConfig3() {
        // Throws if shared is null at construction.
        AppContainer.component.getClass();
    }
}
