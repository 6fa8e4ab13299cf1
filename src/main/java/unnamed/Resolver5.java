/*
 * Callback that computes a value from a DensityConverter and returns it untyped, as Object.
 */
package unnamed;

public interface Resolver5 {
    Object resolve(DensityConverter density);
}
