/*
 * Immutable holder for an embedded message: required metadata, optional elements and payload.
 */
package unnamed

import org.json.JSONObject

data class IterableEmbeddedMessage(
    val metadata: MeasureTracker,
    val elements: AnalyticsEventHub?,
    val payload: JSONObject?,
)
