/*
 * Loading this class runs Helpers.wrapSerializable on an IndexedFactory(5) and discards the
 * result.
 */
package unnamed;

public final class Bootstrap {
    static {
        Helpers.wrapSerializable(new IndexedFactory(5));
    }
}
