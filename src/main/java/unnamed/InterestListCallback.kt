/*
 * Consumer whose kind picks how a value updates an InterestListFragment: kind 0 builds and sets
 * discover modules, kind 1 logs a page view, and any other kind switches the loading state.
 */
package unnamed

import com.solvirel.app.library.InterestListFragment

class InterestListCallback(
    val fragment: InterestListFragment,
    val kind: Int
) : Consumer3 {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val data = value as DiscoverResponse
                fragment.adapter.setModules(fragment.discoverModuleWithMetadataBuilder.discoverPageModules(data, fragment.moduleHandlers), null)
            }
            1 -> {
                val pageName = value as String
                // This guard stops the page view from being logged twice.
                if (!fragment.hasLoggedPageView()) {
                    fragment.onViewStart(pageName)
                }
            }
            else -> {
                val isLoading = value as Boolean
                fragment.contentStateView.setState(if (isLoading) ContentState2.LOADING else ContentState2.OK_HIDDEN)
            }
        }
    }
}
