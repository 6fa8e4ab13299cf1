/*
 * An empty interface whose implementers are also Kotlin Function types.
 */
package unnamed;

public interface NavigationHost extends kotlin.Function {
}
