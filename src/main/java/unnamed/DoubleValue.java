/*
 * Immutable node holding a double compared with Double.compare: NaN equals NaN while 0.0 and -0.0
 * differ, matching Double.hashCode, so equal values hash alike.
 */
package unnamed;

public final class DoubleValue extends ValueNode {
    public final double value;

    public DoubleValue(double v) {
        this.value = v;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoubleValue)) {
            return false;
        }
        return Double.compare(this.value, ((DoubleValue)o).value) == 0;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.value);
    }
}
