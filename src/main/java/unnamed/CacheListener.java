/*
 * A marker interface extending kotlin.Function; it declares no methods of its own.
 */
package unnamed;

public interface CacheListener extends kotlin.Function {
}
