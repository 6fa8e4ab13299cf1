/*
 * A BoxedValue holding one long. It is equal to, and hashes like, any other instance with the same
 * long. toValue wraps the long in a new WrappedLong on each call.
 */
package unnamed;

public final class ElapsedTimeValue extends BoxedValue {
    public final long value;

    public ElapsedTimeValue(long value) {
        this.value = value;
    }

    @Override // unnamed.BoxedValue
    public final Object toValue() {
        return new WrappedLong(this.value);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElapsedTimeValue)) {
            return false;
        }
        ElapsedTimeValue elapsedTimeValue = (ElapsedTimeValue) obj;
        return this.value == elapsedTimeValue.value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Long.hashCode(this.value);
    }
}
