package unnamed

/**
 * One step of the app's start that [AppInitializer] runs: it is told the language the app starts
 * in (the stored choice, else the device language) and then started once.
 */
class InitializerModule {
    @Volatile
    private var languageCode: String? = null

    fun onLanguageSelected(languageCode: String) {
        this.languageCode = languageCode
    }

    fun start() {
        Logger.info("AppInitializer", "Startup module started with language $languageCode")
    }
}
