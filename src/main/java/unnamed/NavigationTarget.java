package unnamed;

/**
 * Adds no members to ComposeLambda2.
 */
public interface NavigationTarget extends ComposeLambda2 {
}
