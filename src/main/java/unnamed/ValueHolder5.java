/*
 * Supplier whose value is read through getValue.
 */
package unnamed;

public interface ValueHolder5 extends ValueSupplier {

    Object getValue();
}
