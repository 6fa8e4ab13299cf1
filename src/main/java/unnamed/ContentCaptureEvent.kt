/*
 * Holds an id, a timestamp, a ViewVisibilityEvent type and a nullable GenericRoleHandler.
 */
package unnamed

data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ViewVisibilityEvent,
    val structureCompat: GenericRoleHandler?
)
