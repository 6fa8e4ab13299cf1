/*
 * Plain data holder pairing an active event with a survey id and expected delay.
 */
package unnamed

data class DelayedEvent(
  val activeEvent: ActiveEvent,
  val surveyId: String,
  val expectedDelayMs: Long
)
