/*
 * A single-method interface that resolves a ResolverInput to an untyped Object.
 */
package unnamed;

public interface Resolver2 {
    Object resolve(ResolverInput input);
}
