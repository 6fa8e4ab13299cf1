/*
 * Boxed int value. getValue autoboxes it to an Integer, equality compares the int only against
 * other IntValue instances, and the hash is the int itself.
 */
package unnamed;

public final class IntValue extends BoxedValue {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof IntValue)) { return false; }
        IntValue o = (IntValue) other;
        return value == o.value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

}
