/*
 * Records a resource id, event creation nanoseconds and optional view timestamp.
 */
package unnamed

data class NetworkSettledResourceContext(
    val resourceId: String,
    val eventCreatedAtNanos: Long,
    val viewCreatedTimestamp: Long?
)
