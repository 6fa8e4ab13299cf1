package unnamed

import com.datadog.android.trace.model.SpanEvent.Meta as SpanMeta
import com.datadog.android.trace.model.SpanEvent.Metrics as SpanMetrics

/**
 * Represents a span event in tracing.
 *
 * Spans of a trace are linked by their [spanId] and [parentId].
 */
public class SpanEvent(
    /** Identifies the trace this span belongs to. */
    public val traceId: String,

    /** Identifies this span. */
    public val spanId: String,

    /** The [spanId] of the parent span. */
    public val parentId: String,

    /** The resource of the span operation. */
    public val resource: String,

    /** The operation name. */
    public val name: String,

    /** The service of this span. */
    public val service: String,

    /** The duration of the span. */
    public val duration: Long,

    /** The start of the span. */
    public val start: Long,

    /** The error value of the span. */
    public val error: Long,

    /** The metrics of the span. */
    public val metrics: SpanMetrics,

    /** The meta data of the span. */
    public val meta: SpanMeta,
) {
    /**
     * Two spans are equal only when all eleven fields match; strings compare by content.
     */
    public override fun equals(
        other: Any?,
    ): Boolean {
        if (this === other) return true

        if (other !is SpanEvent) return false

        return traceId == other.traceId &&
            spanId == other.spanId &&
            parentId == other.parentId &&
            resource == other.resource &&
            name == other.name &&
            service == other.service &&
            duration == other.duration &&
            start == other.start &&
            error == other.error &&
            metrics == other.metrics &&
            meta == other.meta
    }

    /**
     * Each step multiplies by 31 and adds the next field, wrapping on Int overflow. With every
     * other field hashing to 0, a duration of 5 adds 5 * 31^4 = 4,617,605.
     */
    public override fun hashCode(): Int {
        var result = traceId.hashCode()
        result = 31 * result + spanId.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + resource.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + service.hashCode()
        // A Long hashes as its high and low 32 bits xored, so 5 hashes to 5.
        result = 31 * result + duration.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + metrics.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    /**
     * Lists every field in declaration order, including the full metrics and meta objects.
     */
    public override fun toString(): String {
        return "SpanEvent(" +
            "traceId=$traceId, " +
            "spanId=$spanId, " +
            "parentId=$parentId, " +
            "resource=$resource, " +
            "name=$name, " +
            "service=$service, " +
            "duration=$duration, " +
            "start=$start, " +
            "error=$error, " +
            "metrics=$metrics, " +
            "meta=$meta" +
            ")"
    }
}
