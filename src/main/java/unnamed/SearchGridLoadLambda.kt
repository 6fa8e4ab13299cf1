package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine bodies of the Discover screen (SearchGridPresenter); [kind] picks the body. Kind 0
 * (onScreenCreated) loads the page: the screen's follow state runs the Discover view case
 * (ViewLoader kind 0) and each state its flow emits is shown. A loaded page goes to the module list
 * and to the screen's divider rules (the two section dividers and the grid's row model), and the
 * load state becomes LOADED, or EMPTY for a page without modules; a failure becomes
 * CONNECTION_ERROR for a network failure and OTHER_ERROR otherwise.
 */
class SearchGridLoadLambda(
    private val presenter: SearchGridPresenter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val block: suspend (Any?) -> Any? = { result ->
                    (result as Flow<*>).collect { state -> show(state) }
                    Unit
                }
                @Suppress("UNCHECKED_CAST")
                presenter.getFollowState().execute(block as Function2<Any?, Continuation<Any?>, Any?>)
            }
        }
    }

    private suspend fun show(state: Any?) {
        when (state) {
            is ModuleState -> {
                val page = state.moduleList
                presenter.primaryStateHolder.state = page
                presenter.secondaryStateHolder.state = page
                // The grid's row model reads the page as a NameProvider.
                presenter.readerDelegate.delegate = page
                presenter.modules.value = presenter.moduleTypeFilter.filterModules(page.getItems().filterIsInstance<ModuleEntity>())
                presenter.loadState.value =
                    if (page.getItems().isEmpty()) ScreenLoadState.EMPTY else ScreenLoadState.LOADED
            }
            is ModuleLoadFailure -> presenter.loadState.value =
                if (state.error?.isNetworkError == true) ScreenLoadState.CONNECTION_ERROR else ScreenLoadState.OTHER_ERROR
        }
    }
}
