/*
 * Marker interface with no members that extends Kotlin's Function type.
 */
package unnamed;

public interface ObserverContract extends kotlin.Function {
}
