package unnamed;

/**
 * Adds no members to ComposeLambda2.
 */
public interface DocumentSource extends ComposeLambda2 {
}
