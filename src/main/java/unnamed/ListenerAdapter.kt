package unnamed

/**
 * Hears account changes for a listener of another type: [kind] 4 passes every change to an
 * [AccountStateListener], kind 6 passes sign-outs to an [AccountCleanup].
 */
class ListenerAdapter(private val kind: Int, private val target: Any) : AccountEvents.Listener {
    override fun onAccountChanged(loggedIn: Boolean) {
        when (kind) {
            4 -> (target as AccountStateListener).onAccountStateChanged(loggedIn)
            else -> if (!loggedIn) (target as AccountCleanup).onLoggedOut()
        }
    }
}
