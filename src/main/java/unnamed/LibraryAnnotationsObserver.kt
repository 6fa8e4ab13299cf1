/*
 * Feeds one observed value into the annotations fragment's views, choosing by kind: discovered
 * modules go to the adapter, booleans drive the loading state and the footer, a string resource
 * becomes a long snackbar, and any other kind re-runs the scroll listener with zero deltas.
 */
package unnamed

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment

// kind selects which of the fragment's observers this instance acts as
class LibraryAnnotationsObserver(private val fragment: LibraryAnnotationsFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val data = value
        // Each branch casts the value to the type it expects, so a value of another type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val response = data as DiscoverResponse
                fragment.adapter.setModules(
                    fragment.moduleDiscoverer.discoverModules(
                        fragment.moduleHandlers,
                        response.compilationId,
                        // A response without modules fails here, as the array is read at once.
                        *response.discoverModules!!
                    ),
                    null
                )
            }
            // For example, true shows LOADING and false shows OK_HIDDEN.
            1 -> fragment.contentStateView.setState(
                when (data as Boolean) {
                    true -> ContentState2.LOADING
                    else -> ContentState2.OK_HIDDEN
                }
            )
            2 -> if (data as Boolean) {
                fragment.annotationAdapter.showFooter()
            } else {
                fragment.annotationAdapter.hideFooter()
            }
            3 -> {
                val messageRes = data as Int
                // When the fragment has no view, the message is not shown.
                fragment.view?.let { view ->
                    AccessibleSnackbar.make(
                        view, fragment.getString(messageRes), Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            else -> fragment.loadMoreListener.onScrolled(fragment.recyclerView, 0, 0)
        }
    }
}
