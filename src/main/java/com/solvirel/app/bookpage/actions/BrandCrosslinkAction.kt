/*
 * Offers a book page action whose label names the other brand that carries this document, and
 * whose click launches a task bound to this action on a main-thread coroutine scope.
 */
package com.solvirel.app.bookpage.actions

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import unnamed.AppContainer
import unnamed.BookPageAction2
import unnamed.BookPageActionListener
import unnamed.CaseToNavigateRemoteDestination
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger
import kotlinx.coroutines.Dispatchers
import rx.Observable
import unnamed.SuspendTaskLambda2

/**
 * BookPageAction that forwards the user to the same content in another brand.
 */
class BrandCrosslinkAction(
    activity: FragmentActivity,
    document: Document,
    listener: BookPageActionListener?
) : BookPageAction2(activity, document, false, listener) {

    lateinit var caseToNavigateRemoteDestination: CaseToNavigateRemoteDestination

    init {
        caseToNavigateRemoteDestination = AppContainer.component.caseToNavigateRemoteDestination()
    }

    /**
     * Only the first entry of supportedBrands decides the label. Each known brand maps to its own
     * "open in" string.
     */
    override fun getPrimaryText(): Observable<String> = justFromStringRes(
        when (document.supportedBrands[0]) {
            "everand" -> R.string.crosslink_open_in_everand
            "solvirel" -> R.string.crosslink_open_in_solvirel_app
            else -> {
                // Any other brand is logged along with the whole brand list, and the label falls
                // back to a generic crosslink string instead of failing.
                Logger.error(TAG, "Unsupported brand(s): ${document.supportedBrands.contentToString()}")
                R.string.crosslinked_from_everand
            }
        }
    )

    override fun handleClick() {
        // Each click builds a fresh Main-dispatcher scope that no lifecycle cancels, so the
        // launched task outlives the screen if it is still running.
        val scope = CoroutineScope(Dispatchers.Main)
        CoroutineLauncher.launch(scope, null, null, SuspendTaskLambda2(this, 0), 3)
    }

    companion object {
        private const val TAG = "BrandCrosslinkActions"
    }
}
