package unnamed;

/**
 * Writes a span's trace context into a carrier as B3 headers. kind 0 writes separate X-B3-*
 * headers; any other kind writes one combined "b3" header.
 */
public final class B3Propagator2 implements TraceInjector {
   public final int kind;
   public final boolean fullWidth;

   /**
    * With fullWidth, every trace id uses its own hex form. Otherwise, wide and hex ids keep their
    * form, and other ids print their long value with leading zeros dropped, so 255 gives "ff".
    */
   public final String formatTraceId(SpanContext span) {
      TraceId traceId = span.traceId;
      boolean fullWidth = this.fullWidth;
      String result;
      if (fullWidth) {
         result = traceId.toHexString();
      } else if (traceId instanceof WideTraceId) {
         result = traceId.toHexString();
      } else if (traceId instanceof HexTraceId) {
         result = ((HexTraceId) traceId).hex;
      } else {
         result = Long.toHexString(traceId.toLong());
      }

      return result;
   }

   @Override
   public final void inject(SpanContext span, Object carrier, HeaderSetter setter) {
      int kind = this.kind;
      if (kind != 0) {
         String traceId = this.formatTraceId(span);
         long spanIdValue = span.spanId;
         String spanId;
         if (this.fullWidth) {
            // Unlike the fullWidth path, Long.toHexString drops leading zeros. A negative value
            // prints as its unsigned 16-digit form.
            spanId = MeasureState.formatHex(16, spanIdValue);
         } else {
            spanId = Long.toHexString(spanIdValue);
         }

         // The layout is traceId-spanId, with -flag added only when a sampling decision exists.
         StringBuilder header = new StringBuilder(100);
         header.append(traceId);
         header.append('-');
         header.append(spanId);
         if (span.hasSamplingDecision()) {
            String sampled;
            // Priority above zero counts as sampled; zero or below as not sampled.
            if (span.getTrace().samplingPriority > 0) {
               sampled = FlagValues.SAMPLED;
            } else {
               sampled = FlagValues.NOT_SAMPLED;
            }

            header.append('-');
            header.append(sampled);
         }

         setter.set(carrier, "b3", header.toString());
         String sampledFlag = FlagValues.SAMPLED;
      } else {
         String traceId = this.formatTraceId(span);
         long spanIdValue = span.spanId;
         String spanId;
         if (this.fullWidth) {
            spanId = MeasureState.formatHex(16, spanIdValue);
         } else {
            spanId = Long.toHexString(spanIdValue);
         }

         setter.set(carrier, "X-B3-TraceId", traceId);
         setter.set(carrier, "X-B3-SpanId", spanId);
         // Without a sampling decision, no X-B3-Sampled header is written.
         if (span.hasSamplingDecision()) {
            String sampled;
            if (span.getTrace().samplingPriority > 0) {
               sampled = FlagValues.SAMPLED;
            } else {
               sampled = FlagValues.NOT_SAMPLED;
            }

            setter.set(carrier, "X-B3-Sampled", sampled);
         }

         String sampledFlag = FlagValues.SAMPLED;
      }
   }

   public B3Propagator2(boolean fullWidth, int kind) {
      this.kind = kind;
      this.fullWidth = fullWidth;
   }
}
