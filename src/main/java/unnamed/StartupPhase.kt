package unnamed

/**
 * Where the app's start stands for [AppInitializer]: its modules are set up on [CREATED] and run
 * once it is [STARTED].
 */
enum class StartupPhase {
    CREATED,
    STARTED,
}
