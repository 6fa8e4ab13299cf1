package unnamed;

/**
 * Adds no members to ComposeLambda2.
 */
public interface Contract extends ComposeLambda2 {
}
