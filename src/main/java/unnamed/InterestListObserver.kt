package unnamed

import androidx.lifecycle.Observer
import com.solvirel.app.library.InterestListFragment

/**
 * InterestListFragment's observers of its InterestListViewModel, by [kind]:
 * 0 displayItems (a DiscoverResponse): its modules are discovered into rows and shown, as
 *   ModulesFragment's own response callback shows a page (OK, or EMPTY for no modules);
 * 1 isLoading: the content state shows the spinner while a page loads;
 * 2 loadSucceeded: a failed load shows the generic error state.
 */
class InterestListObserver(val fragment: InterestListFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (!fragment.isAdded) {
            return
        }
        when (kind) {
            0 -> {
                val response = value as DiscoverResponse? ?: return
                val modules = response.discoverModules ?: emptyArray()
                val discovered = fragment.moduleDiscoverer.discoverModules(fragment.moduleHandlers, response.compilationId, *modules)
                fragment.onModulesLoaded(discovered)
                fragment.adapter.setModules(discovered, null)
                fragment.contentStateView.setState(if (modules.isNotEmpty()) ContentState2.OK_HIDDEN else ContentState2.EMPTY)
            }
            1 -> {
                if (value == true) {
                    fragment.contentStateView.setState(ContentState2.LOADING)
                }
            }
            else -> {
                if (value == false) {
                    fragment.contentStateView.setState(ContentState2.GENERIC_ERROR)
                }
            }
        }
    }
}
