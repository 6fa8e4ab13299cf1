package unnamed;

/**
 * Stateless singleton with no members of its own; every user shares INSTANCE.
 */
public final class NoOpContinuationContext implements kotlin.coroutines.f {

    public static final NoOpContinuationContext INSTANCE = new NoOpContinuationContext();
}
