/*
 * Listener type that extends ViewStateBase and adds no members of its own.
 */
package unnamed;

public interface DocumentActionListener extends ViewStateBase {
}
