package unnamed

/**
 * Session in which a resource event happened.
 *
 * @property id identifier of the session
 * @property type whether the session is associated with a user or synthetics or CI test
 * @property hasReplay defines whether a replay is attached
 */
data class ResourceEventSession(
    val id: String,
    val type: ResourceEventSessionType,
    val hasReplay: Boolean?
)
