package unnamed

import java.util.UUID

/**
 * Identifiers of this run of the app. The session id is made once per process and stays the same
 * until the process ends.
 */
object DeviceIds {
    private val sessionIdValue: String by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getSessionId(): String = sessionIdValue
}
