/*
 * Wraps a Kotlin one-argument function as a Resolver3. Resolving a LayoutNode2 calls the function
 * with that node and returns whatever it gives back. Equality and hash code depend only on the
 * wrapped function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ComputedValueHolder implements Resolver3 {
    public final Function1 compute;

    public ComputedValueHolder(Function1 compute) {
        this.compute = compute;
    }

    @Override
    public final Object resolve(LayoutNode2 node) {
        return compute.invoke(node);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ComputedValueHolder) {
                ComputedValueHolder other = (ComputedValueHolder) o;
                if (compute.equals(other.compute)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, since both use only compute.
        return compute.hashCode();
    }

    @Override
    public final String toString() {
        return "ComputedValueHolder(compute=" + compute + ")";
    }
}
