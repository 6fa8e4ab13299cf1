/*
 * A RectDimension that adds a fixed offset to another dimension's measurement and never goes below
 * zero. Offset chains are flattened at construction, so equality compares the base delegate and
 * the total offset.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetDimension implements RectDimension {
    public final RectDimension delegate;
    public final float offset;

    public OffsetDimension(float offset, RectDimension delegate) {
        // Collapse nested offsets into a single one
        while (delegate instanceof OffsetDimension) {
            // For example, new OffsetDimension(3, new OffsetDimension(-1, d)) stores delegate d
            // with offset 2.
            offset += ((OffsetDimension) delegate).offset;
            delegate = ((OffsetDimension) delegate).delegate;
        }
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final float measure(RectF rectF) {
        // Clamped at zero: a delegate measuring 4 with offset -6 gives 0, not -2.
        return Math.max(0.0F, delegate.measure(rectF) + offset);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OffsetDimension)) {
            return false;
        }
        OffsetDimension other = (OffsetDimension) object;
        return delegate.equals(other.delegate) && offset == other.offset;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[2];
        Float offsetValue = offset;
        values[0] = delegate;
        values[1] = offsetValue;
        return Arrays.hashCode(values);
    }
}
