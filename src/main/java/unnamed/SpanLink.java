/*
 * Holds the trace id, span id, flags, state and attributes of a linked span, all fixed at
 * construction, with a string form for debugging.
 */
package unnamed;

/**
 * Represents a link from one span to another.
 */
public final class SpanLink {
    public final TraceId traceId;
    public final long spanId;
    public final byte traceFlags;
    public final String traceState;
    public final SpanAttributes attributes;

    public SpanLink(TraceId traceId, long spanId, byte traceFlags, String traceState, SpanAttributes attributes) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.traceFlags = traceFlags;
        this.traceState = traceState;
        this.attributes = attributes;
    }

    @Override
    public final String toString() {
        // The flags are widened to int, so they print as a signed number and a byte with its top
        // bit set prints as negative; the trace state is printed in single quotes.
        return "SpanLink{traceId=" + traceId + ", spanId=" + spanId + ", traceFlags=" + (int) this.traceFlags + ", traceState='" + traceState + "', attributes=" + this.attributes + '}';
    }
}
