package unnamed

/**
 * Receives the global status to show in the activity's status bar strip (offline message or
 * download queue progress); GlobalStatusBarManager is the one that shows it.
 */
interface StatusBarController {
    fun setStatus(status: GlobalStatus)
}
