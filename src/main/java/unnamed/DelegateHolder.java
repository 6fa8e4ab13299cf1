/*
 * Holds one SwitchingProvider in a final field, set once at construction.
 */
package unnamed;

public final class DelegateHolder {
    public final SwitchingProvider delegate;

    public DelegateHolder(SwitchingProvider switchingProvider) {
        this.delegate = switchingProvider;
    }
}
