/*
 * Piecewise rational distribution split at pivot, with skew bending the curve on both sides. pdf
 * is the derivative of cdf.
 */
package unnamed;

public final class SkewedDistribution extends DistributionBase {
    public double skew;
    public double pivot;

    public SkewedDistribution(int i) {
        super(i);
    }

    @Override
    public final double cdf(double d) {
        double d2 = this.pivot;
        double d3 = this.skew;
        if (d < d2) {
            // The two branches meet at pivot, giving cdf(0) = 0, cdf(pivot) = pivot and cdf(1) =
            // 1. With pivot 0.5 and skew 1 it reduces to cdf(d) = d.
            return (d2 * d) / ((d3 * (d2 - d)) + d);
        }
        return 1.0d + (((d - 1.0d) * (1.0d - d2)) / ((1.0d - d) - (d3 * (d2 - d))));
    }

    @Override
    public final double pdf(double d) {
        double d2 = this.pivot;
        double d3 = this.skew;
        if (d < d2) {
            double d4 = (d3 * (d2 - d)) + d;
            return ((d3 * d2) * d2) / (d4 * d4);
        }
        double d5 = d2 - 1.0d;
        double d6 = (((-d3) * (d2 - d)) - d) + 1.0d;
        return ((d5 * d3) * d5) / (d6 * d6);
    }
}
