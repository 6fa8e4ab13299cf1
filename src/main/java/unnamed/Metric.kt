/*
 * An ErrorEvent that carries a message and an optional map of extra properties.
 */
package unnamed

data class Metric(
    val message: String,
    val additionalProperties: Map<String,Any?>?
) : ErrorEvent()
