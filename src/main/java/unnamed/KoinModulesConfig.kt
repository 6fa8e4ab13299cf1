package unnamed

import org.koin.core.module.Module

/**
 * The Koin modules the app starts with. The app builds its object graph with AppComponent, so
 * no Koin module is declared here; the list is where one would be added.
 */
class KoinModulesConfig {
    val modules: List<Module> = emptyList()
}
