/*
 * Holds a single ProviderDelegate as a ValueProvider, with no behavior of its own.
 */
package unnamed;

public final class DelegatingWrapper2 implements ValueProvider {
    public final ProviderDelegate delegate;

    public DelegatingWrapper2(ProviderDelegate delegate) {
        this.delegate = delegate;
    }
}
