/*
 * Links an event name and a survey id to a delayMs value.
 */
package unnamed

data class EventDelayTrigger(
    val eventName: String,
    val delayMs: Long,
    val surveyId: String
) {
    /**
     * Mixes eventName, then surveyId, then delayMs, multiplying by 31 at each step; this is not
     * the declared field order, but equality still uses all three fields.
     */
    override fun hashCode(): Int {
        var result = eventName.hashCode()
        result = 31 * result + surveyId.hashCode()
        result = 31 * result + delayMs.hashCode()
        return result
    }

    override fun toString(): String =
        "EventDelayTrigger(eventName=$eventName, surveyId=$surveyId, delayMs=$delayMs)"
}
