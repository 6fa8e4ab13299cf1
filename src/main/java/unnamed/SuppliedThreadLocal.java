/*
 * A ThreadLocal whose first value on each thread comes from the given supplier.
 */
package unnamed;

import java.util.function.Supplier;

public final class SuppliedThreadLocal extends ThreadLocal {
    public final int kind;
    public final Supplier supplier;


    public SuppliedThreadLocal(Supplier supplier, int kind) {
        super();
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public final Object initialValue() {
        int kind = this.kind;
        // kind does not affect the result. The supplier must be a ValueSupplier, or the cast
        // throws ClassCastException on the first get in each thread.
        return ((ValueSupplier) supplier).get();
    }
}
