/*
 * Immutable mouse-wheel scroll delta: an accumulated value, the latest event time and whether it
 * should be applied immediately. Deltas combine through merge.
 */
package unnamed;

public final class MouseWheelScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean shouldApplyImmediately;

    /**
     * Parameter order is value, flag, time, unlike the order the fields are declared in.
     */
    public MouseWheelScrollDelta(long value, boolean shouldApplyImmediately, long timeMillis) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    /**
     * Sums the two values through OffsetCalculator and keeps the later time; the immediate flag
     * comes from this delta and the argument's flag is dropped. E.g. times 100 and 140 merge to
     * 140.
     */
    public final MouseWheelScrollDelta merge(MouseWheelScrollDelta mouseWheelScrollDelta) {
        long sum = OffsetCalculator.plus(this.value, mouseWheelScrollDelta.value);
        long scrollTimeMillis = Math.max(this.timeMillis, mouseWheelScrollDelta.timeMillis);
        return new MouseWheelScrollDelta(sum, this.shouldApplyImmediately, scrollTimeMillis);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MouseWheelScrollDelta)) {
            return false;
        }
        MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta) obj;
        // Values compare through OffsetCalculator.isEqual rather than a plain ==.
        return OffsetCalculator.isEqual(this.value, mouseWheelScrollDelta.value) && this.timeMillis == mouseWheelScrollDelta.timeMillis && this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
    }

    public final int hashCode() {
        // Mixes the value's hash times 31 with the time through HashUtils, then adds the flag's
        // hash.
        return Boolean.hashCode(this.shouldApplyImmediately) + HashUtils.mixLong(Long.hashCode(this.value) * 31, 31, this.timeMillis);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MouseWheelScrollDelta(value=");
        sb.append((Object) OffsetCalculator.toDisplayString(this.value));
        sb.append(", timeMillis=");
        sb.append(this.timeMillis);
        sb.append(", shouldApplyImmediately=");
        return ReadingFilter.appendBoolean(sb, this.shouldApplyImmediately, ')');
    }
}
