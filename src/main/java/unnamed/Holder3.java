/*
 * Holds a single SwitchingProvider reference, set once at construction.
 */
package unnamed;

public final class Holder3 {
    public final SwitchingProvider delegate;

    public Holder3(SwitchingProvider delegate) { this.delegate = delegate; }
}
