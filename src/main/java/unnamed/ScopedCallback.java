/*
 * Marker interface that extends kotlin.Function without adding members.
 */
package unnamed;

public interface ScopedCallback extends kotlin.Function {
}
