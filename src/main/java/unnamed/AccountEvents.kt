package unnamed

import java.util.concurrent.CopyOnWriteArrayList
import rx.Subscription

/**
 * Tells its listeners each time the user signs in or out. It follows the account holder's session
 * (UserManager2.sessionState: a session present means signed in) from the first listener on; each
 * listener hears only changes, not the state it was registered in.
 */
class AccountEvents private constructor() {
    /** Told the new state each time the user signs in (true) or out (false). */
    fun interface Listener {
        fun onAccountChanged(loggedIn: Boolean)
    }

    /** Clears the session-scoped preferences once the user has signed out. */
    class SessionListener(private val preferences: SessionPrefs) : Listener {
        override fun onAccountChanged(loggedIn: Boolean) {
            if (!loggedIn) preferences.clear()
        }
    }

    inner class Listeners {
        private val registered = CopyOnWriteArrayList<Listener>()

        fun register(listener: Listener) {
            registered.addIfAbsent(listener)
            follow()
        }

        internal fun dispatch(loggedIn: Boolean) {
            for (listener in registered) {
                listener.onAccountChanged(loggedIn)
            }
        }
    }

    @JvmField
    val listeners = Listeners()

    private var subscription: Subscription? = null
    private var lastLoggedIn: Boolean? = null

    @Synchronized
    private fun follow() {
        if (subscription != null) return
        subscription = UserManager2.instance.sessionState.subscribe { state ->
            val loggedIn = state != null && state.isPresent()
            val changed = lastLoggedIn != null && lastLoggedIn != loggedIn
            lastLoggedIn = loggedIn
            if (changed) {
                listeners.dispatch(loggedIn)
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = AccountEvents()
    }
}
