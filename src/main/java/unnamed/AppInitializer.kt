package unnamed

/**
 * Runs the start-up modules SolvirelApp hands it: the chosen language goes to each module, then
 * [start] starts them in their order, once.
 */
class AppInitializer(private val modules: List<InitializerModule>) {
    @Volatile
    private var phase: StartupPhase = StartupPhase.CREATED

    fun onLanguageSelected(languageCode: String) {
        for (module in modules) {
            module.onLanguageSelected(languageCode)
        }
    }

    /** Starts every module; a second call does nothing. */
    @Synchronized
    fun start() {
        if (phase == StartupPhase.STARTED) return
        phase = StartupPhase.STARTED
        for (module in modules) {
            module.start()
        }
    }
}
