/*
 * Reports the current trace context, if any, through the container's primary ExecutorHost under
 * the key tracing. It reads the span context from the secondary holder's recorder and sends the
 * trace id, the operation name and a label built from the current thread's name.
 */
package unnamed;

public final class TracingReporter {

  public final FeatureHelper container;

  public TracingReporter(FeatureHelper container) {
    this.container = container;
  }

  public final void logTracingContext() {
    MetricsRecorder recorder = ((RecorderHolder) this.container.secondary).getRecorder();
    SpanContext tracingContext = null;
    // With no recorder, or a recorder without a context, nothing is sent.
    if (recorder != null) {
      tracingContext = ((TraceSpan) recorder).getContext();
    }
    if (tracingContext != null) {
      String traceId = String.valueOf(tracingContext.getTraceId());
      String purpose = tracingContext.getOperation().getName();
      ExecutorHost serviceProxy = (ExecutorHost) this.container.primary;
      serviceProxy.fetch("tracing", true, new DispatchLambda2(StringBuilderUtils.buildName("context@", java.lang.Thread.currentThread().getName()), traceId, purpose, 6));
    }
  }
}
