/*
 * Adapts a TracerSpan to the MetricsRecorder interface. Tags, name and error state go to the
 * span's context, while discard and finish settle the span with its tracer. addThrowable turns an
 * exception into error tags and can emit a span log event through the logs feature of the core
 * held by CoreHolder.
 */
package unnamed;

import com.datadog.android.api.InternalLogger;
import com.datadog.android.api.feature.FeatureScope;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class TraceSpan implements MetricsRecorder {
    public final TracerSpan span;
    public final CoreHolder logger;

    public TraceSpan(TracerSpan span, CoreHolder logger) {
        this.span = span;
        this.logger = logger;
    }

    @Override
    public boolean isRoot() {
        // Returns false for a null span; otherwise a parentId of 0 marks a span with no parent.
        return this.span instanceof TracerSpan && this.span.context.parentId == 0;
    }

    @Override
    public Integer getSamplingPriority() {
        return this.span.getPriority();
    }

    @Override
    public TraceContext context() {
        // Throws NullPointerException when the span has no context, rather than returning an
        // adapter around null.
        return new TraceContextAdapter(Objects.requireNonNull(this.span.spanContext()));
    }

    @Override
    public void discard() {
        TracerSpan span = this.span;
        Tracer tracer = span.context.tracer;
        tracer.getClass();
        // The pending count always drops, but the span leaves pendingSpans only while the tracer
        // settings are enabled.
        Tracer.PENDING_COUNT.decrementAndGet(tracer);
        if (tracer.settings.isEnabled()) {
            tracer.pendingSpans.remove(span);
        }
    }

    /** Finishes the span, measuring by the tracer's clock or, for explicit start times, by wall-clock time. */
    @Override
    public void finish() {
        TracerSpan span = this.span;
        long startTime = span.startTime;
        boolean explicitStart = span.hasExplicitStartTime;
        SpanState context = span.context;
        Tracer tracer = context.tracer;
        // With no explicit start, both ends come from the tracer clock in nanoseconds: a start of
        // 1,000,000 and a now of 4,000,000 give 3,000,000.
        if (!explicitStart) {
            span.finishWithDuration(tracer.currentNanos() - startTime);
        } else {
            TimeSource clock = tracer.clock;
            // With an explicit start, now comes from wall time at millisecond resolution and is
            // converted to nanoseconds before the start is subtracted.
            long currentTimeMillis = System.currentTimeMillis();
            TimeUnit millis = TimeUnit.MILLISECONDS;
            long nowMicros = millis.toMicros(currentTimeMillis);
            TimeUnit micros = TimeUnit.MICROSECONDS;
            long duration;
            if (!explicitStart) {
                TimeSource tracerClock = context.tracer.clock;
                long offsetMicros = nowMicros - millis.toMicros(System.currentTimeMillis());
                long elapsedNanos = millis.toNanos((context.tracer.currentNanos() - startTime) / 1000000L);
                duration = micros.toNanos(offsetMicros) + elapsedNanos;
            } else {
                // Example: 1,700 ms becomes 1,700,000 µs and then 1,700,000,000 ns, so a startTime
                // of 1,500,000,000 gives a duration of 200,000,000 ns. The tracer also records
                // lastFinishNanos here.
                duration = micros.toNanos(nowMicros) - startTime;
                Tracer spanTracer = context.tracer;
                spanTracer.getClass();
                spanTracer.lastFinishNanos = System.nanoTime();
            }
            span.finishWithDuration(duration);
        }
    }

    @Override
    public void addThrowable(Throwable throwable) {
        CoreHolder logger = this.logger;
        logger.getClass();
        // The throwable travels through a one-entry attribute map. Each recognised key is removed
        // as it is used, and whatever is left becomes log attributes.
        LinkedHashMap map = MapFactory.linkedMapOf(new Pair<>("error.object", throwable));
        Object errorObject = map.remove("error.object");
        Long timestamp = null;
        Throwable error;
        if (errorObject instanceof Throwable) {
            error = (Throwable) errorObject;
        } else {
            error = null;
        }
        Object kindValue = map.remove("error.kind");
        String kind;
        // The kind comes from an error.kind entry if one exists, otherwise from the throwable's
        // class name, such as java.lang.IllegalStateException. A null throwable leaves kind null,
        // and then no error tags are set.
        if (kindValue == null || (kind = kindValue.toString()) == null) {
            if (error != null) {
                kind = error.getClass().getName();
            } else {
                kind = null;
            }
        }
        if (kind != null) {
            Object stackValue = map.remove("stack");
            Object messageValue = map.get("message");
            String stack;
            // Stack and message follow the same rule: a map entry first, then the throwable's
            // stack trace text or its getMessage.
            if (stackValue == null || (stack = stackValue.toString()) == null) {
                if (error != null) {
                    stack = kotlin.ExceptionsKt.stackTraceToString(error);
                } else {
                    stack = null;
                }
            }
            String message;
            if (messageValue == null || (message = messageValue.toString()) == null) {
                if (error != null) {
                    message = error.getMessage();
                } else {
                    message = null;
                }
            }
            // The span is flagged as an error and then given type, message and stack tags;
            // setStringTag turns a null or empty value into a null tag.
            setError();
            setStringTag("error.type", kind);
            setStringTag("error.msg", message);
            setStringTag("error.stack", stack);
        }
        FeatureRegistry core = (FeatureRegistry) logger.core;
        FeatureScope feature = core.getFeature("logs");
        // A log event is built only when the logs feature exists and attributes remain. The
        // message defaults to "Span event", the status to 2, and the time to the current clock
        // unless a Long _dd.timestamp_ms entry supplies it.
        if (feature != null && !map.isEmpty()) {
            Object logMessageValue = map.remove("message");
            String logMessage;
            if (logMessageValue == null || (logMessage = logMessageValue.toString()) == null) {
                logMessage = "Span event";
            }
            Object status = map.remove("status");
            if (status == null) {
                status = 2;
            }
            Object timestampValue = map.remove("_dd.timestamp_ms");
            if (timestampValue instanceof Long) {
                timestamp = (Long) timestampValue;
            }
            long timestampMs;
            if (timestamp != null) {
                timestampMs = timestamp;
            } else {
                core.getTimeProvider().getClass();
                timestampMs = System.currentTimeMillis();
            }
            // The trace id is written in hex and the span id as a decimal string.
            map.put("dd.trace_id", ((TraceContextAdapter) context()).traceId().toHexString());
            map.put("dd.span_id", String.valueOf(((TraceContextAdapter) context()).delegate.spanId()));
            EventMapBuilder event = new EventMapBuilder();
            event.put("type", "span_log");
            event.put("loggerName", "trace");
            event.put("message", logMessage);
            event.put("attributes", map);
            event.put("timestamp", timestampMs);
            event.put("logStatus", status);
            EventMapBuilder built = event.build();
            ((LogsFeature) feature).send(built);
            return;
        }
        if (feature == null) {
            // Without a logs feature the event is dropped, and the internal logger receives
            // MissingLogsFeatureMessage aimed at the user target.
            InternalLogger internalLogger = core.getInternalLogger();
            MissingLogsFeatureMessage messageSupplier = MissingLogsFeatureMessage.INSTANCE;
            InternalLogs.log(internalLogger, 4, LogTarget.USER, messageSupplier, null, false, 56);
        }
    }

    @Override
    public void markAnnotationsChanged(boolean z) {
        this.span.context.setTag(Boolean.valueOf(z), "annotations.changed");
    }

    @Override
    public void setName(String str) {
        this.span.context.setName(str, (byte) 0);
    }

    @Override
    public Object getInitialContext() {
        return this.span.getTag("_dd.datadog_initial_context");
    }

    @Override
    public void setTag(Object obj, String str) {
        this.span.context.setTag(obj, str);
    }

    @Override
    public void setStringTag(String key, String value) {
        // Null and empty strings both become a null tag value.
        if (value == null || value.isEmpty()) {
            this.span.context.setTag(null, key);
        } else {
            this.span.context.setTag(value, key);
        }
    }

    @Override
    public void setNumberTag(Integer num, String str) {
        this.span.context.setTag(num, str);
    }

    @Override
    public void setError() {
        // Only an error priority of zero or less is replaced: -1 becomes 0 with error set, while 3
        // leaves the existing error state untouched.
        if (this.span.context.errorPriority <= 0) {
            this.span.context.error = true;
            this.span.context.errorPriority = 0;
            return;
        }
    }
}
