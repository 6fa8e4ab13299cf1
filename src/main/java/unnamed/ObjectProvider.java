/*
 * Provider that picks one of two shared singletons based on the int it was built with.
 */
package unnamed;

public final class ObjectProvider implements RawProvider {
    public final int type;

    public ObjectProvider(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        // The type selects which shared instance is provided.
        switch (this.type) {
            case 0:
                return ProvidedValue.INSTANCE;
            // Any type other than 0, including negative values, yields IdGenerator2.
            default:
                return IdGenerator2.INSTANCE;
        }
    }
}
