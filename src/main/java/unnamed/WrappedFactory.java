/*
 * Thin subclass of BaseWrapper2 that passes its WrappedMessage key straight to the superclass.
 */
package unnamed;

public final class WrappedFactory extends BaseWrapper2 {
    public WrappedFactory(final WrappedMessage key) {
        super(key);
    }

}
