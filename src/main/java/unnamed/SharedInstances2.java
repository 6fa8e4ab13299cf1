/*
 * Holds one MutationCoordinator, created at class load and shared statically.
 */
package unnamed;

public abstract class SharedInstances2 {

    public static final MutationCoordinator coordinator = new MutationCoordinator();
}
