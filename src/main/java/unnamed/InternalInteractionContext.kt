package unnamed

/**
 * Creation time is in nanoseconds; compare only with other nanosecond values.
 */
data class InternalInteractionContext(
    /** Provided Id of the view */
    val viewId: String,
    /** The type of action that triggered the interaction */
    val actionType: GestureType2,
    /** System time when the event is created */
    val eventCreatedAtNanos: Long,
)
