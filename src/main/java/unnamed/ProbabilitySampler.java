/*
 * Keeps a span when a hash of its trace id falls below a threshold that grows with rate. That
 * sends roughly that fraction of traces through.
 */
package unnamed;

public final class ProbabilitySampler implements Sampler {


    public static final double ULONG_RANGE = java.lang.Math.pow(2, 64) - 1;


    public final float rate;

    public ProbabilitySampler(final double rate) {
        this.rate = (float) rate;
                    }

@Override
    public final boolean test(final SampledSpan context) {

        // Multiplicative hash of the trace id, shifted into the signed range
        final long value = (context.spanContext.traceId.toLong() * 1111111111111111111L) + java.lang.Long.MIN_VALUE;

        // For rates from 0.5 to below 1.0, the offset is added before the cast, which keeps the
        // product under 2^63 so the cast does not clamp. Rate 0.25 gives MIN_VALUE plus about
        // 2^62. Rate 0 never samples.
        return (value < ((rate < 0.5) ? (java.lang.Long.MIN_VALUE + ((long) (rate * ULONG_RANGE))) :
                (rate < 1.0) ? ((long) ((rate * ULONG_RANGE) + -9.223372036854776E18)) : java.lang.Long.MAX_VALUE));
                    }
}
