/*
 * Supplies a ColorSpec built from one of three LocalColors values, chosen by the two flags given
 * at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScrollOffsetSupplier implements Function0 {
    public final boolean reverse;
    public final LocalColors metrics;
    public final boolean useEnd;

    public ScrollOffsetSupplier(boolean reverse, LocalColors scrollMetrics, boolean useEnd) {
        this.reverse = reverse;
        this.metrics = scrollMetrics;
        this.useEnd = useEnd;
    }

    @Override
    public final Object invoke() {
        boolean reverse = this.reverse;
        LocalColors scrollMetrics = this.metrics;
        long offset;
        // Without reverse, defaultValue is used and useEnd is ignored. With reverse, useEnd picks
        // endValue over startValue.
        if (!reverse) {
            offset = scrollMetrics.defaultValue;
        } else {
            offset = this.useEnd ? scrollMetrics.endValue : scrollMetrics.startValue;
        }
        return new ColorSpec(offset);
    }
}
