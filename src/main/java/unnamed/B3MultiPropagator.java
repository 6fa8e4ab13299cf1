/*
 * Reads B3 multi-header propagation one name/value pair at a time into the base propagator's trace
 * id, span id and sampled flag. extractHeader first picks a handler by the name's first letter and
 * sets the three X-B3 values directly. Anything not claimed passes to the common handler and then
 * to the catch-all handler.
 */
package unnamed;

public final class B3MultiPropagator extends BaseHeaderPropagator {
    public B3MultiPropagator(PropagationConfig propagationConfig) {
        super(propagationConfig);
    }

    @Override
    public final boolean extractHeader(String str, String str2) {
        boolean z;
        // A missing or empty name or value is skipped but is still reported as handled (true).
        if (str == null || str.isEmpty() || str2 == null || str2.isEmpty()) {
            return true;
        }
        if (DebugConfig.logEnabled) {
            String str3 = FlagValues.ONE;
        }
        try {
            // Header groups are dispatched on the first letter of the header name.
            char lowerCase = Character.toLowerCase(str.charAt(0));
            if (lowerCase != 'f') {
                if (lowerCase == 'u') {
                    z = handleUHeader(str, str2);
                } else if (lowerCase == 'x') {
                    if ("X-B3-TraceId".equalsIgnoreCase(str)) {
                        setTraceId(CoroutineLauncher.parseValue(str2));
                        return true;
                    } else if ("X-B3-SpanId".equalsIgnoreCase(str)) {
                        setSpanId(CoroutineLauncher.parseValue(str2));
                        return true;
                    } else if ("X-B3-Sampled".equalsIgnoreCase(str)) {
                        // Only a parsed value of exactly "1" counts as sampled; "0", "true" or any
                        // other text stores 0.
                        this.sampled = "1".equals(CoroutineLauncher.parseValue(str2)) ? 1 : 0;
                        return true;
                    } else {
                        z = handleXHeader(str, str2);
                    }
                } else {
                    z = false;
                }
            } else {
                z = handleFHeader(str, str2);
            }
            // Unclaimed headers fall through in order: the letter handler, then
            // handleCommonHeader, then handleOtherHeader. The method returns true whichever of
            // them takes the header.
            if (z) {
                return true;
            }
            if (handleCommonHeader(str, str2)) {
                return true;
            }
            handleOtherHeader(str, str2);
            return true;
        } catch (RuntimeException e) {
            this.valid = false;
            String str4 = FlagValues.ONE;
            return false;
        }
    }

    @Override
    public final PropagationStyle getStyle() {
        return PropagationStyle.B3MULTI;
    }
}
