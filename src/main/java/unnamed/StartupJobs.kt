package unnamed

/**
 * Start-up work SolvirelApp runs on the background executor ([kind] 2): the app's main preferences
 * file is read in ahead of the screens that need it, so the first screen does not wait on the disk.
 */
class StartupJobs(private val kind: Int) : Runnable {
    override fun run() {
        PreferenceStore.get("solvirel_preferences").all
    }
}
