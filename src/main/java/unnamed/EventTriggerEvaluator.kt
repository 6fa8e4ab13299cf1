/*
 * Decides whether a survey's event condition holds by testing its triggers against the active
 * event, pending events and delayed events scheduled for the same survey. Any candidate passing
 * every check of any trigger makes it eligible: name, isMatching, occurrence count, first and last
 * occurrence times, then delay.
 */
package unnamed

import com.talsano.surveys.entities.survey.EventTrigger
import com.talsano.surveys.entities.survey.EventTriggerOccurrenceCountOperator

internal class EventTriggerEvaluator(
        private val event: String,
        private val triggers: List<EventTrigger>,
        private val logOut: WebAuthLogout,
        private val buildMetadata: BuildMetadataBinding,
        private val assertions: Assertions
) : EventCondition {

    override fun isEligible(): Boolean {
        // No triggers means no restriction, so the condition is met.
        if (triggers.isEmpty()) return true

        // Delayed events count only when they were scheduled for this same survey id.
        val scheduledEvents = buildMetadata.getDelayedEvents()
            .filter { it.surveyId == event }
            .map { it.event }

        // Candidates are the single active event, every pending event and the matching delayed
        // events, all read fresh on each call.
        return (listOf(logOut.getActiveEvent()) + PendingEvents.events +
                scheduledEvents)
                .any { activeEvent ->
                    if (triggers.isEmpty()) return@any false
                    triggers.any trigger@{ trigger ->
                if (trigger.name != activeEvent.name) return@trigger false
                if (!isMatching(trigger, activeEvent)) return@trigger false
                val eventHistory = activeEvent.history
                val currentInvokeTime = activeEvent.invokeTimeMs
                // The count includes the current invocation: a history count of 4 gives 5, and no
                // history gives 1.
                val currentOccurrenceCount = (eventHistory?.occurrenceCount ?: 0L) + 1

                val occurrenceCountTrigger = trigger.settings.occurrences
                if (occurrenceCountTrigger != null) {
                    // A trigger with an occurrences rule but no first value never matches.
                    val firstOccurrence = occurrenceCountTrigger.value.getOrNull(0)
                            ?: return@trigger false
                    val secondOccurrence = occurrenceCountTrigger.value.getOrNull(1)
                    when (occurrenceCountTrigger.operator) {
                        EventTriggerOccurrenceCountOperator.IS_EQUAL -> {
                            if (currentOccurrenceCount != firstOccurrence) return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_NOT_EQUAL -> {
                            if (currentOccurrenceCount == firstOccurrence) return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_GREATER_THAN -> {
                            if (currentOccurrenceCount <= firstOccurrence) return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_GREATER_THAN_OR_EQUAL -> {
                            if (currentOccurrenceCount < firstOccurrence) return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_LESS_THAN -> {
                            if (currentOccurrenceCount >= firstOccurrence) return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_LESS_THAN_OR_EQUAL -> {
                            if (currentOccurrenceCount > firstOccurrence) return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_BETWEEN -> {
                            // Inclusive at both ends and needs a second value: for values [3, 5],
                            // counts 3, 4 and 5 pass while 2 and 6 fail.
                            if (secondOccurrence == null || firstOccurrence > currentOccurrenceCount || currentOccurrenceCount > secondOccurrence)
                                return@trigger false
                        }
                        EventTriggerOccurrenceCountOperator.IS_NOT_BETWEEN -> {
                            // Rejects counts inside the inclusive range, and also fails when the
                            // second value is missing.
                            if (secondOccurrence == null || firstOccurrence <= currentOccurrenceCount && currentOccurrenceCount <= secondOccurrence)
                                return@trigger false
                        }
                    }
                }

                // With no history, the current invocation time serves as the first occurrence
                // time.
                if (!(trigger.settings.firstOccurrence == null ||
                                triggerConditionMatches(
                                        trigger.settings.firstOccurrence,
                                        activeEvent,
                                        eventHistory?.firstOccurrenceMs ?: currentInvokeTime))) return@trigger false
                // Same fallback for the last occurrence: a first-time event is compared by its
                // invoke time.
                if (!(trigger.settings.lastOccurrence == null ||
                                triggerConditionMatches(
                                        trigger.settings.lastOccurrence,
                                        activeEvent,
                                        eventHistory?.lastOccurrenceMs ?: currentInvokeTime))) return@trigger false

                // delay should be checked as the last
                val delayBase = currentInvokeTime
                val nowTime = System.currentTimeMillis()
                val delayCondition = trigger.settings.delay
                if (delayCondition != null) {
                    // Delay runs from the invoke time: with delay 5000 and 3000 ms elapsed, 2000
                    // remains and the trigger fails; at 5000 or more elapsed it passes.
                    val delayElapsed = nowTime - delayBase
                    if (delayCondition - delayElapsed > 0) {
                        return@trigger false
                    }
                }
                        true
                    }
                }
    }
}
