package unnamed

/**
 * A successful outcome carries only the search session id.
 */
internal data class Success(val searchSessionId: String) : SearchSessionResult()
