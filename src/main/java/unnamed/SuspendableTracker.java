/*
 * Interface extending kotlin.Function that adds no members of its own.
 */
package unnamed;

public interface SuspendableTracker extends kotlin.Function {
}
