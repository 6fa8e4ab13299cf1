package unnamed

import com.solvirel.api.models.Session
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the session of the signed-in user: set when a sign-in completes, cleared (null) on
 * sign-out.
 */
class SessionManager {
    private val current = MutableStateFlow<Session?>(null)

    /** The current session, following changes; null while signed out. */
    val session: StateFlow<Session?>
        get() = current

    fun update(session: Session?) {
        current.value = session
    }
}
