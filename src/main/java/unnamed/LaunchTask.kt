package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The work PageViewTracker2.openDocumentList launches ([kind] 20): opens the document list a
 * module's "view all" leads to, through the app's navigator.
 */
class LaunchTask(
    val host: PageViewTracker2,
    val viewModel: PageViewModel,
    val module: ModuleEntity,
    val list: NavigationDestinations.DocumentList,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val navigator = AppContainer.component.navigatorProvider.get() as Navigator
        navigator.navigate(list)
    }
}
