package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The browse tab's modules screen (SearchModulesFragmentOld): keeps the modules last loaded, and
 * holds the data gateway whose search session the screen restarts when the search box is tapped.
 * AppContainer.component must be set before construction (the fragment's default factory builds it).
 */
class SearchModulesViewModel : ViewModel() {
    val dataGateway: AccountRepository = AppContainer.component.repositoryProvider.get() as AccountRepository
    val logger: Logger = AppContainer.component.loggerProvider.get() as Logger

    private val _modules = MutableStateFlow<List<ResolvedMatch>>(emptyList())

    /** The modules last loaded on the screen. */
    val modules: StateFlow<List<ResolvedMatch>> = _modules

    suspend fun updateModules(modules: List<ResolvedMatch>) {
        _modules.emit(modules)
    }
}
