package unnamed

/**
 * Holds the application's dependency graph for the life of the process. SolvirelApp sets
 * [component] once in onCreate, before anything reads it; screens, services and view models then
 * take their providers and factories from it.
 */
object AppContainer {
    lateinit var component: AppComponent
}
