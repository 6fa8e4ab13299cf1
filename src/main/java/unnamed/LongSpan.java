/*
 * Inclusive long range with step 1; iteration goes through a LongSpanIterator built from first,
 * last and step.
 */
package unnamed;

import java.util.Iterator;

public abstract class LongSpan implements Iterable, KotlinIterator {

    public static final SpanCompanion Companion = new SpanCompanion(null);
    public final long first;
    public final long last;
    public final long step;

    public LongSpan(long start, long endInclusive) {
        this.first = start;
        if (start < endInclusive) {
            // trims the end so that it lies on the step grid
            long stepValue = 1;
            // With stepValue 1 every modulo is 0, so the remainder is 0 and last equals
            // endInclusive; for example, 3..7 keeps 7. When start is not below the end, as in
            // 5..2, the end is kept as given.
            long longRemainder = ((endInclusive % stepValue < 0 ? endInclusive % stepValue + stepValue : endInclusive % stepValue) - (start % stepValue < 0 ? start % stepValue + stepValue : start % stepValue)) % stepValue;
            if (longRemainder < 0) {
                longRemainder += stepValue;
            }
            endInclusive -= longRemainder;
        }
        this.last = endInclusive;
        this.step = 1L;
    }

    @Override
    public final Iterator iterator() {
        return new LongSpanIterator(this.first, this.last, this.step);
    }
}
