package unnamed

import androidx.fragment.app.FragmentActivity
import com.solvirel.presentation.quickview.QuickViewFragment
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the quick view drawer (QuickViewFragment, a bottom sheet) over [activity] for the document
 * of an IntentNavDestination.QuickViewDrawer, on the main dispatcher the navigation handlers launch
 * it on (IntentNavDestinationHandler, NavDestinationHandler, NavigationDestinationLauncher). The
 * drawer's view model gets the document it shows, as its own notes say the opener sets it: the
 * document id, and the destination's label and detail as the page view id and analytics id; the
 * view model then loads it. The drawer shown last is kept weakly, so HideQuickViewDrawerCoroutine
 * can close it. [origin], [mode] and [enabled] are carried for the drawer's sources; nothing in
 * the tree reads them here.
 */
class ShowQuickViewDrawerCoroutine(
    private val documentId: Int,
    private val origin: NamedItem,
    private val mode: CardLayoutType,
    private val enabled: Boolean,
    private val label: String,
    private val detail: String,
    private val activity: FragmentActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is shown over an activity that is going away or has saved its state.
        if (activity.isFinishing || activity.isDestroyed || activity.supportFragmentManager.isStateSaved) {
            return
        }
        // One drawer at a time: an open one is closed before the new document's drawer opens.
        hideShown()
        val fragment = QuickViewFragment()
        fragment.showNow(activity.supportFragmentManager, TAG)
        fragment.viewModel.apply {
            docId = documentId
            pageViewId = label
            analyticsId = detail
            loadDocument()
        }
        shown = WeakReference(fragment)
    }

    companion object {
        const val TAG = "QuickViewDrawer"

        @Volatile
        private var shown: WeakReference<QuickViewFragment>? = null

        /** Closes the drawer opened last, when it is still showing; true when it was. */
        @JvmStatic
        fun hideShown(): Boolean {
            val fragment = shown?.get() ?: return false
            shown = null
            if (fragment.isAdded && !fragment.isStateSaved) {
                fragment.dismissAllowingStateLoss()
                return true
            }
            return false
        }
    }
}

/**
 * Closes the quick view drawer (IntentNavDestination.HideQuickViewDrawer), on the main dispatcher
 * the navigation handlers launch it on: the drawer ShowQuickViewDrawerCoroutine opened last.
 */
class HideQuickViewDrawerCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShowQuickViewDrawerCoroutine.hideShown()
    }
}
