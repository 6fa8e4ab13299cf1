/*
 * Filters monitoring events through per-type mappers before they are kept: map picks one mapper by
 * the event's runtime type, calls it, and then judges its result. A mapper may only change an
 * event in place or drop it by returning null, and returning a different object drops the event as
 * well. View events are never dropped or replaced, crash errors survive a null from their mapper,
 * and each rejection is logged through internalLogger.
 */
package unnamed

import com.datadog.android.event.EventMapper
import com.datadog.android.rum.model.LongTaskEvent
import com.datadog.android.telemetry.model.TelemetryConfigurationEvent
import com.datadog.android.telemetry.model.TelemetryErrorEvent

/**
 * Holds one mapper per event kind plus the logger, and equals, hashCode and toString are built
 * from all nine constructor values.
 */
internal class RumEventMapper2(
    private val viewEventMapper: EventMapper<Any>,
    private val errorEventMapper: EventMapper<Any>,
    private val resourceEventMapper: EventMapper<Any>,
    private val actionEventMapper: EventMapper<Any>,
    private val longTaskEventMapper: EventMapper<Any>,
    private val vitalOperationStepEventMapper: EventMapper<Any>,
    private val vitalAppLaunchEventMapper: EventMapper<Any>,
    private val telemetryConfigurationMapper: EventMapper<Any>,
    private val internalLogger: SettingsContext
) : EventMapper<Any> {

    // region EventMapper

    override fun map(event: Any): Any? {
        // Starts as the input, so branches that assign nothing, such as telemetry and unknown
        // types, return the event unchanged.
        var mappedEvent: Any? = event
        // Kept as a flag because view events get their own guard after the when block.
        val isViewEvent = event is ViewEvent
        when {
            isViewEvent -> {
                mappedEvent = viewEventMapper.map(event)
            }

            event is ActionEvent -> {
                mappedEvent = actionEventMapper.map(event)
            }

            event is ErrorEventWrapper -> {
                // Only an explicit true counts as a crash; false or null takes the ordinary path.
                val isCrash = event.error.isCrash == true
                // Crash errors can't be dropped: if the mapper returns null for a crash,
                // the original event is kept.
                mappedEvent = if (isCrash) {
                    val mappedError = errorEventMapper.map(event)
                    // For example, a crash error whose mapper returns null logs CRASH_DROPPED and
                    // keeps the original event, which then passes the checks below.
                    if (mappedError == null) {
                        ErrorReporter2.log(
                            internalLogger,
                            4,
                            ErrorSource.USER,
                            ErrorCode2.CRASH_DROPPED
                        )
                        event
                    } else {
                        mappedError
                    }
                } else {
                    // A non-crash error follows the mapper's result, so a null result drops it.
                    errorEventMapper.map(event)
                }
            }

            event is ResourceEvent -> {
                mappedEvent = resourceEventMapper.map(event)
            }

            event is LongTaskEvent -> {
                mappedEvent = longTaskEventMapper.map(event)
            }

            event is VitalOperationStepEvent -> {
                mappedEvent = vitalOperationStepEventMapper.map(event)
            }

            event is VitalAppLaunchEvent -> {
                mappedEvent = vitalAppLaunchEventMapper.map(event)
            }

            event is TelemetryConfigurationEvent -> {
                mappedEvent = telemetryConfigurationMapper.map(event)
            }

            // These kinds have no mapper, so mappedEvent stays the input and they are returned as
            // they came.
            event is TelemetryErrorEvent ||
                    event is TelemetryMetricEvent -> {
                // Passed through unchanged
            }

            event is TelemetryEvent -> {
                // Passed through unchanged
            }

            else -> {
                // An event of no known type is reported to the maintainer and telemetry targets,
                // and it is still returned unchanged.
                ErrorReporter2.logToTargets(
                    internalLogger,
                    4,
                    listOf(
                        ErrorSource.MAINTAINER,
                        ErrorSource.TELEMETRY,
                    ),
                    EventMapperMessage(0, event)
                )
            }
        }

        // View events cannot be filtered: if their mapper returned null or another object, a log
        // entry is written and the original is returned instead.
        if (isViewEvent && (mappedEvent == null || mappedEvent !== event)) {
            ErrorReporter2.log(
                internalLogger,
                5,
                ErrorSource.USER,
                EventMapperMessage(1, event)
            )
            return event
        }

        // A null result from any other mapper drops the event after logging.
        if (mappedEvent == null) {
            ErrorReporter2.log(
                internalLogger,
                3,
                ErrorSource.USER,
                EventMapperMessage(2, event)
            )
            return null
        } else if (mappedEvent !== event) {
            // Identity is checked, not equality, so a copy is dropped even if it is equal. For
            // example, an ActionEvent mapper that returns a new instance yields null.
            ErrorReporter2.log(
                internalLogger,
                4,
                ErrorSource.USER,
                EventMapperMessage(3, event)
            )
            return null
        }

        // Reached only when the result is the very same instance, which may have been changed in
        // place.
        return event
    }

    // endregion

    // region Any

    override fun equals(other: Any?): Boolean {
        // Two instances are equal only when every mapper and the logger compare equal in pairs.
        if (this === other) return true
        if (other !is RumEventMapper2) return false

        if (viewEventMapper != other.viewEventMapper) return false
        if (errorEventMapper != other.errorEventMapper) return false
        if (resourceEventMapper != other.resourceEventMapper) return false
        if (actionEventMapper != other.actionEventMapper) return false
        if (longTaskEventMapper != other.longTaskEventMapper) return false
        if (vitalOperationStepEventMapper != other.vitalOperationStepEventMapper) return false
        if (vitalAppLaunchEventMapper != other.vitalAppLaunchEventMapper) return false
        if (telemetryConfigurationMapper != other.telemetryConfigurationMapper) return false
        if (internalLogger != other.internalLogger) return false

        return true
    }

    /**
     * Combines the same nine values in the same order as equals, multiplying by 31 at each step,
     * so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = viewEventMapper.hashCode()
        result = 31 * result + errorEventMapper.hashCode()
        result = 31 * result + resourceEventMapper.hashCode()
        result = 31 * result + actionEventMapper.hashCode()
        result = 31 * result + longTaskEventMapper.hashCode()
        result = 31 * result + vitalOperationStepEventMapper.hashCode()
        result = 31 * result + vitalAppLaunchEventMapper.hashCode()
        result = 31 * result + telemetryConfigurationMapper.hashCode()
        result = 31 * result + internalLogger.hashCode()
        return result
    }

    /**
     * Labels the output RumEventMapper, without the 2.
     */
    override fun toString(): String {
        return "RumEventMapper(" +
                "viewEventMapper=$viewEventMapper, " +
                "errorEventMapper=$errorEventMapper, " +
                "resourceEventMapper=$resourceEventMapper, " +
                "actionEventMapper=$actionEventMapper, " +
                "longTaskEventMapper=$longTaskEventMapper, " +
                "vitalOperationStepEventMapper=$vitalOperationStepEventMapper, " +
                "vitalAppLaunchEventMapper=$vitalAppLaunchEventMapper, " +
                "telemetryConfigurationMapper=$telemetryConfigurationMapper, " +
                "internalLogger=$internalLogger" +
                ")"
    }

    // endregion
}
