package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The view model of the dev settings' scratch-paper screen (ScratchPaperFragment), a page for
 * trying things out. The page shows nothing from it yet, so its view state carries no data.
 */
class ScratchPaperViewModel : ViewModel() {

    private val state = MutableStateFlow(Unit)

    val viewState: StateFlow<Unit> = state.asStateFlow()
}
