/*
 * Abstract base whose no-argument constructor hands null to its superclass constructor.
 */
package unnamed;

public abstract class AbstractNullary extends NullaryBase {
    protected AbstractNullary() {
        super(null);
    }
}
