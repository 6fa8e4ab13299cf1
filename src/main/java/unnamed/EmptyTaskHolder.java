/*
 * A final TaskHolderBase subclass that adds no members of its own.
 */
package unnamed;

public final class EmptyTaskHolder extends TaskHolderBase {
}
