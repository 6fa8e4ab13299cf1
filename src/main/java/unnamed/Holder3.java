package unnamed;

/**
 * Holds one delegate fixed at construction. No null check is made.
 */
public final class Holder3 {
    public final Provider3 delegate;

    public Holder3(Provider3 delegate) { this.delegate = delegate; }
}
