/*
 * Supplies a boxed Double value on each request.
 */
package unnamed;

public interface DoubleProvider {
    Double getValue();
}
