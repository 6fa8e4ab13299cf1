package unnamed;

/**
 * Common type of the shared singleton holders (EmptyHolder, DefaultHolder, EmptyHolder2,
 * InstanceHolder); each subclass exposes its one shared instance.
 */
public abstract class HolderBase {
}
