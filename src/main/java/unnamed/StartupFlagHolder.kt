package unnamed

/**
 * Process-wide flags of the app start. [started] is set by the first main screen that runs the
 * one-time start work, so a later re-creation does not run it again.
 */
class StartupFlagHolder private constructor() {

    @Volatile
    var started: Boolean = false

    companion object {
        private val instance = StartupFlagHolder()

        @JvmStatic
        fun getInstance(): StartupFlagHolder = instance
    }
}
