/*
 * Stores B3 span and trace ids parsed from hex strings and mirrors the raw strings into the
 * headers map under b3.spanid and b3.traceid.
 */
package unnamed;

import java.util.TreeMap;

public abstract class B3Propagator extends TracePropagatorBase {
    public final void setSpanId(String spanId) {
        this.spanId = CommonUtils2.parseUnsignedHex(spanId);
        // An empty headers map is replaced by a new sorted map before the first entry is written.
        if (headers.isEmpty()) headers = new TreeMap();
        headers.put("b3.spanid", spanId);
    }

    public final boolean setTraceId(String traceId) {
        // An id longer than 32 hex characters is marked invalid and produces no header.
        if (traceId.length() > 32) {
            String one = CommandsKt.ONE;
            this.traceId = TraceIdValue.INVALID;
            return false;
        }
        int maxLength = TraceIdParts.MAX_LENGTH;
        TraceIdParts traceIdParts = TraceIdParts.parse(0, traceId.length(), traceId);
        TraceIdValue value = new TraceIdFromString(traceId, traceIdParts);
        // An id whose low part parses to zero is stored as invalid, yet its header is still
        // written and true is returned.
        this.traceId = traceIdParts.low == 0L ? TraceIdValue.INVALID : value;
        if (headers.isEmpty()) headers = new TreeMap();
        headers.put("b3.traceid", traceId);
        return true;
    }

    public B3Propagator(HeaderBuilder headerBuilder) {
        super(headerBuilder);
    }
}
