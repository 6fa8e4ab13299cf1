/*
 * Runs one of several small actions chosen by [kind] each time it is invoked, casting [target] and
 * [payload] to the types that kind expects. Some kinds build and return a value (a FollowState,
 * ResolvedElement or FragmentAnalytics), and others launch a coroutine, call a callback or update
 * state, then return Unit. The two fields are read only at invoke time, so the same instance
 * repeats its action on every call. A target or payload of the wrong type makes the cast throw a
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.graphics.ImageDecoder
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableString

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.solvirel.app.analytics.AnalyticsFragment
import com.solvirel.app.bookpage.actions.PlayAudiobookSampleAction
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.dialogs.ListPickerDialog
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.modules.SearchResultsFragment
import com.solvirel.presentation.quickview.QuickViewFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Kept out of every build: the kinds of the merged switch class SpanClickListener
 * (unnamed/SpanClickListener.kt) that no file constructs, moved here word for word: 0, 5 to 12, 14, 16 to
 * 20, 24 to 28. Built by no file: the tree builds SpanClickListener only with kind 22 (SupportUtils); kind 12
 * is built only by LibrarySyncHelper(SpanHost), a constructor no file calls; kind 26 was built only by StateCollector kind 18, itself built by no file
 * (StateCollectorUnbuiltCases.kt).
 */
class SpanClickListenerUnbuiltCases(val kind: Int, val target: Any?, val payload: Any?) : () -> Any? {
    /**
     * The casts to function types (kinds 10, 11, 24 and 28) and to List<*> are unchecked, so a
     * wrong lambda type surfaces only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The branch's last expression is the result; a kind with no branch returns Unit and does
        // nothing.
        return when (kind) {
            0 -> {
                val fragment = target as IssueFragment
                val bundle = payload as Bundle
                // Bundle.getInt returns 0 when the key is absent, so a bundle without "issue_id"
                // still builds a FollowState, with id 0; kinds 17 and 27 behave the same for their
                // keys.
                FollowState(fragment.useCase, bundle.getInt("issue_id"))
            }
            // Kinds 1 to 4 (OkHttp HTTP/2 reader, Coil animated image decoding, kotlinx.serialization
            // JSON alternative names) were moved to the library twin SpanClickListenerLibraryCases.kt.
            5 -> {
                val spec = target as ElementSpec
                val options = payload as ElementOptions
                ResolvedElement(spec, emptyMap(), options)
            }
            6 -> {
                val presenter = target as DiscoverModulesPresenter
                val modules = payload as List<*>
                // Filtered modules are appended only in search mode with a non-blank query; in any
                // other mode the items stay as they are before the refresh.
                if (ModuleListMode.SEARCH == presenter.mode && !presenter.query.isBlank()) {
                    presenter.items.addAll(presenter.filterModules(presenter.query, modules))
                }
                presenter.refresh()
                val page = presenter.pageData.currentValue() as DiscoverPage?
                val length = page?.getDiscoverModules()?.size ?: 0
                // The notified range spans the current page's module count, or 0 when the page or
                // its module list is null.
                DiscoverModulesPresenter.notifyRangeChanged(presenter, 0, length, false)
                Unit
            }
            7 -> {
                val fragment = target as AnalyticsFragment
                val analyticsContext = payload as AnalyticsContext
                FragmentAnalytics(fragment, analyticsContext)
            }
            8 -> {
                val dialog = target as ListPickerDialog
                dialog.selection = (payload as PickerState).selection()
                dialog.finishWithResult(801)
                Unit
            }
            9 -> {
                val link = target as String?
                val fragment = payload as ManageSubscriptionFragment
                // With a null fragment context both resource lookups give null, so a non-null link
                // falls through to the last branch, while a null link matches the first one.
                if (link == fragment.context?.getString(R.string.manage_subscription_link_faqs)) {
                    val viewModel = fragment.subscriptionViewModel()
                    viewModel.viewModelScope.launch(block = ManageSubscriptionAction(viewModel, null, 3))
                } else if (link == fragment.context?.getString(R.string.manage_subscription_link_your_account_page)) {
                    val viewModel = fragment.subscriptionViewModel()
                    viewModel.viewModelScope.launch(block = ManageSubscriptionAction(viewModel, null, 1))
                } else {
                    val viewModel = fragment.subscriptionViewModel()
                    viewModel.viewModelScope.launch(block = ManageSubscriptionAction(viewModel, null, 2))
                }
                Unit
            }
            10 -> {
                val callback = target as (Any?) -> Any?
                val status = payload as ItemStatus
                // Completed wins over in progress: a status with both flags set sends
                // CompletedEvent, and one with neither sends IdleEvent.
                callback.invoke(
                    if (status.completed) CompletedEvent else if (status.inProgress) InProgressEvent else IdleEvent
                )
                Unit
            }
            11 -> {
                val sheetState = target as SheetPositionState
                val scope = payload as CoroutineScope
                val confirmValueChange = sheetState.draggableState.confirmValueChange as (SheetPosition) -> Boolean
                // The sheet moves only if its own confirmValueChange accepts PartiallyExpanded;
                // otherwise nothing is launched.
                if (confirmValueChange.invoke(SheetPosition.PartiallyExpanded)) {
                    scope.launch(block = SheetStateAction(sheetState, null, 7))
                }
                // The branch returns true whether or not the move was accepted.
                true
            }
            // Kind 13 (kotlinx.serialization polymorphic descriptor) was moved to the library twin SpanClickListenerLibraryCases.kt.
            12 -> {
                val pendingWork = target as PendingWork
                val action = payload as CompletionAction
                // The action runs only when the counter reads exactly 0 at this moment; any other
                // count skips it, and nothing retries later.
                if ((pendingWork.counter as AtomicCounter).get() == 0) {
                    action.invoke()
                }
                Unit
            }
            14 -> PlayAudiobookSampleAction.startPlayback(target as PlayAudiobookSampleAction, payload as FragmentActivity)
            // Kind 15 (DataStore preferences file) was moved to the library twin SpanClickListenerLibraryCases.kt.
            16 -> {
                val viewModel = target as ContentViewModel
                val event = payload as ContentEvent
                viewModel.viewModelScope.launch(block = ContentEventAction(viewModel, event, null, 16))
                Unit
            }
            17 -> {
                val fragment = target as FollowFragment
                val bundle = payload as Bundle
                FollowState(fragment.useCase, bundle.getInt("follow_id"))
            }
            18 -> {
                val fragment = target as QuickViewFragment
                val option = payload as PrimaryFormatOption
                val viewModel = fragment.quickViewModel()
                // A null documentId makes the !! throw before anything is launched.
                val documentId: Int = option.documentId!!
                // The work runs in a new scope over the app-wide context, so it is not cancelled
                // when the fragment or its view model goes away.
                CoroutineScope(AppCoroutineScope.coroutineContext).launch(
                    block = AlternateFormatAction(viewModel, documentId, "alternate_format", null, 17)
                )
                Unit
            }
            19 -> {
                val fragment = target as QuickViewFragment
                val option = payload as SecondaryFormatOption
                val viewModel = fragment.quickViewModel()
                val documentId: Int = option.documentId!!
                CoroutineScope(AppCoroutineScope.coroutineContext).launch(
                    block = AlternateFormatAction(viewModel, documentId, "alternate_format", null, 17)
                )
                Unit
            }
            20 -> {
                val fragment = target as QuickViewFragment
                val item = payload as RelatedDocumentItem
                fragment.quickViewModel().openItem(item.document)
                Unit
            }
            // Kind 23 (kotlinx.serialization sealed-class descriptor) was moved to the library twin SpanClickListenerLibraryCases.kt.
            24 -> {
                // A disabled toggle ignores the click; an enabled one passes the inverse of its
                // current checked state, so checked true sends false.
                val toggle = target as ToggleState
                val onChange = payload as (Boolean) -> Any?
                if (!toggle.disabled) {
                    onChange.invoke(!toggle.checked)
                }
                Unit
            }
            25 -> {
                val viewModel = target as FormViewModel
                val submission = payload as FormSubmission
                val state = viewModel.store!!.state as StateHolder
                // Compare-and-set loop: a FormState is copied with submitted = true and written
                // only if the holder still has the value it was read from; if another writer
                // changed it meanwhile, the loop reads again and retries.
                do {
                    val current = state.value
                    val updated = (current as FormState).copy(submitted = true)
                } while (!state.compareAndSet(current, updated))
                val message = submission.message
                // The message is written in a second, separate update, so an observer can briefly
                // see submitted set without the message; a null message leaves the earlier message
                // in place.
                if (message != null) {
                    do {
                        val current = state.value
                        val updated = (current as FormState).copy(message = message)
                    } while (!state.compareAndSet(current, updated))
                }
                Unit
            }
            // Kind 26 (a submitted query searched on a search results page) is built now: it stands in
            // SpanClickListener.kt with its names joined.
            27 -> {
                val fragment = target as SeriesCollectionFragment
                val bundle = payload as Bundle
                FollowState(fragment.useCase, bundle.getInt("series_collection_id"))
            }
            28 -> {
                val callback = target as (Any?) -> Any?
                val item = payload as ContentItem
                // The item is wrapped in a ContentItemSelected event; the callback's return value
                // is discarded and the branch gives Unit.
                callback.invoke(ContentItemSelected(item))
                Unit
            }
            // The other kinds stay in SpanClickListener.
            else -> Unit
        }
    }
}
