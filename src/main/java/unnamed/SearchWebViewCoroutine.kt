/*
 * Starts one of three collections for the fragment, picked by kind: the view model's two-column
 * search events through SwitchedFlow into suggestions collector 0, the keyboard-visibility state
 * into StateCollector, or, for any other kind, collector 1 passed to gz1.I with the view lifecycle
 * owner.
 */
package unnamed

import com.solvirel.presentation.search.SearchWebViewFragment

class SearchWebViewCoroutine(val fragment: SearchWebViewFragment, val kind: Int) :
    suspend (vt4) -> Unit {
    override suspend fun invoke(scope: vt4) {
        when (kind) {
            // Kind 0 and the default branch share SearchSuggestionsCollector, told apart by its
            // last argument, 0 or 1.
            0 -> {
                val twoColumnEvent = fragment.viewModel.searchTwoColumnEvent
                val flow = jv4.x(SwitchedFlow(twoColumnEvent, 28))
                jv4.t(
                    flow,
                    SearchSuggestionsCollector(
                        fragment, null, 0
                    )
                )
            }
            1 -> {
                val shared: ju3<Boolean> = fragment.viewModel.keyboardState.isKeyboardVisible
                val collector = StateCollector(20, fragment)
                shared.collect(collector)
            }
            else -> {
                val viewLifecycleOwner = fragment.getViewLifecycleOwner()
                val state: aea = aea.DESTROYED
                gz1.I(
                    viewLifecycleOwner, SearchSuggestionsCollector(
                        fragment,
                        null,
                        1
                    )
                )
            }
        }
    }
}
