/*
 * Distribution that forwards both probability calls to the mutable delegate field, which must be
 * set before either call.
 */
package unnamed;

public final class DelegatingDoubleFunction extends DistributionBase {

    public DistributionDelegate delegate;

    @Override
    public final double cumulativeProbability(double value) {
        return delegate.cumulativeProbability(value);
    }

    @Override
    public final double inverseCumulativeProbability(double probability) {
        return delegate.inverseCumulativeProbability(probability);
    }

    public DelegatingDoubleFunction(int kind) {
        super(kind);
    }
}
