/*
 * Joins NodeListener and NamedChangeListener into one type without adding members.
 */
package unnamed;

public interface ComposedListener extends NodeListener, NamedChangeListener {
}
