/*
 * Bundles a session id, a timestamp and a map of custom keys.
 */
package unnamed

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String,Any?>
)
