/*
 * Turns a click into one of many actions, chosen by an integer kind and applied to a target of the
 * matching type. Each branch casts the target and then logs analytics, opens a screen, changes
 * library membership or starts a coroutine for a view model. Coroutine branches either launch a
 * ViewModelJob in the view model's scope or pass a settingsBlock to CoroutineLauncher2.execute.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.constants.Analytics
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SaveButton
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.SaveIconWithText
import com.solvirel.app.ui.SavePrompt
import com.solvirel.app.ui.tagselector.TagButtonHorizontalListSelector
import com.solvirel.app.ui.tagselector.TagButtonSelector
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter

/** Routes a click to the handler selected by [kind], acting on [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * The kind picks a branch and target is cast to that branch's type, so a mismatched pair
     * throws ClassCastException. Any kind of 29 or more, or below 0, falls to the tag-button
     * branch, which also needs the clicked view to be a TagButton.
     * The kinds no file builds stand in ClickDispatcherUnbuiltCases.
     */
    override fun onClick(view: View) {
        // Kinds 1, 2, 7, 14, 17, 20, 24 and above, and negative kinds have no branch of their own,
        // so they all reach the tag-button else branch.
        when (kind) {
            0 -> {
                val holder = target as BookPageEpisodesHolder
                val fragment = holder.fragment
                val document = fragment.getDocument()
                // The analytics params come from the document, the fragment's page view id and its
                // referrer. The series collection's server id is added as collection_id before the
                // event is logged.
                val map = Analytics.BookPageAnalytics.documentParams(document, fragment.pageViewUUID, fragment.referrer, null)
                map.put("collection_id", document.seriesCollection.serverId.toString())
                AnalyticsEventHub.logEventWithParams("BOOK_PAGE_VIEW_ALL_EPISODES_TAPPED", map)
                // The series the document belongs to: all its episodes.
                fragment.openSeries()
            }

            3 -> {
                val presenter = target as PublicationIssueListViewModel
                // The job runs in viewModelScope, so it is cancelled when the presenter is
                // cleared.
                presenter.viewModelScope.launch(block = ViewModelJob(presenter, null, 0) as suspend CoroutineScope.() -> Unit)
            }

            4 -> {
                val item = target as IssueItem
                item.onSelected.invoke()
            }

            // Built by HomeModuleHandler (the read-free promo's action and container).
            5 -> {
                val module = target as HomeModuleHandler
                // The promo click is reported before the activity check, so it is logged even when
                // no activity is attached and nothing opens.
                module.analyticManager.onPromoClicked()
                val activity = module.hostFragment.activity ?: return
                // With no account info the day count is taken as 30, which gives the plain
                // READ_FREE flow. Seven days or fewer switches to the countdown flow, so 7 gives
                // READ_FREE_COUNTDOWN and 8 gives READ_FREE.
                val readFreeAccountFlowAction =
                    if ((UserManager2.instance.accountInfo?.readFreeRemainingDays
                            ?: 30) <= 7
                    ) {
                        AccountFlowAction.READ_FREE_COUNTDOWN
                    } else {
                        AccountFlowAction.READ_FREE
                    }

                // Only placement ordinals 0 to 2 map to a screen; any other ordinal throws
                // NoWhenBranchMatchedException.
                val screen = when (module.placement.ordinal) {
                    0 -> AppScreen.HOME
                    1 -> AppScreen.BOOKPAGE
                    2 -> AppScreen.INTERESTS
                    else -> throw NoWhenBranchMatchedException()
                }

                val builder = AuthFlowBuilder(activity, screen)
                builder.action = readFreeAccountFlowAction
                builder.show()
            }

            6 -> {
                (target as ReaderToolbarView).onNavigationIconClickListener?.onClick(view)
            }

            // Without a presenter the click does nothing. If the document is already downloaded or
            // queued, confirmUnsave runs with a MultiCallback that wraps the downloader; otherwise
            // the document is opened.
            8 -> {
                ((target as SaveButton).presenter ?: return).let { documentDownloader ->
                    if (documentDownloader.isDownloadedOrQueued) {
                        SurveyRuntime(24).confirmUnsave(
                            target.getContext() as FragmentActivity,
                            MultiCallback(1, documentDownloader),
                            documentDownloader.document
                        )
                    } else {
                        documentDownloader.openDocument(null)
                    }
                }
            }

            10 -> {
                val overFlowMenuItem = target as SaveForLaterOverFlowMenuItem
                val doc = overFlowMenuItem.document
                // Both library writes go through DatabaseWorker, and the completion lambda shows
                // the toast and sets the item's library flag. MenuItemRunnable mode 0 pairs with
                // the removal toast and mode 1 pairs with the saved toast.
                if (doc.isInLibrary) {
                    DatabaseWorker.postDatabaseTask(MenuItemRunnable(overFlowMenuItem, 0)) {
                        SaveForLaterOverFlowMenuItem.showToastAndSetInLibrary(
                            R.string.removed_from_library, overFlowMenuItem, false
                        )
                    }
                } else {
                    DatabaseWorker.postDatabaseTask(MenuItemRunnable(overFlowMenuItem, 1)) {
                        SaveForLaterOverFlowMenuItem.showToastAndSetInLibrary(
                            R.string.mylibrary_saved, overFlowMenuItem, true
                        )
                    }
                    // The event is recorded right after the task is posted, not after the write
                    // completes.
                    EventLog.record(5)
                }
            }

            11 -> {
                val saveIcon = target as SaveIcon
                // The cast throws if the icon's presenter is not a DocumentDownloader.
                val documentDownloader = saveIcon.presenter as DocumentDownloader
                if (documentDownloader.isDownloadedOrQueued) {
                    // Unlike kind 8, the callback here wraps the icon itself, as MultiCallback
                    // kind 3.
                    SurveyRuntime(24).confirmUnsave(
                        target.getContext() as FragmentActivity,
                        MultiCallback(3, saveIcon),
                        documentDownloader.document
                    )
                } else {
                    documentDownloader.openDocument(null)
                }
            }

            12 -> {
                val iconWithText = target as SaveIconWithText
                val documentDownloader2 = iconWithText.savePresenter
                // This text variant opens the document without checking its download state.
                documentDownloader2.openDocument(null)
            }

            // With no document nothing happens and the prompt stays visible. Otherwise the prompt
            // is hidden even if the document is already in the library, and only a document not
            // yet in the library gets a SaveTask.
            13 -> {
                (target as SavePrompt).document?.let { doc ->
                    if (!doc.isInLibrary) {
                        DatabaseWorker.postDatabaseTask(
                            SaveTask(5, target, doc),
                            PromptCallback(target, 1)
                        )
                    }
                    target.setVisibility(View.GONE)
                }
            }

            // Built by SaveDocumentPromptMessagePresenter (its save touch area); the presenter's click is onMessageClick.
            9 -> {
                val presenter = target as SaveDocumentPromptMessagePresenter
                presenter.onMessageClick(view)
            }

            15 -> (target as SearchAutocompleteAdapter).onClearHistory.invoke()
            16 -> (target as SearchFragment).onBackPressed()
            18 -> {
                val module = target as SearchOverviewFooterModule
                // This follows the same launch pattern as kind 3, with case id 17 here and 18 for
                // the collection item.
                module.viewModelScope.launch(block = ViewModelJob(module, null, 17) as suspend CoroutineScope.() -> Unit)
            }

            19 -> {
                val viewModel = target as SearchCollectionItemViewModel
                viewModel.viewModelScope.launch(block = ViewModelJob(viewModel, null, 18) as suspend CoroutineScope.() -> Unit)
            }

            21 -> {
                val viewModel = (target as ActiveSubscriptionItem).fragment.viewModel
                // Kinds 21 to 23 follow one pattern: the fragment's view model and that kind's
                // settingsBlock case id go to CoroutineLauncher2.execute, and the null slots and
                // the trailing 31 are the same for all three.
                CoroutineLauncher2.execute(viewModel, null, null, null, null, null, settingsBlock(viewModel, 4), 31)
            }

            22 -> {
                val viewModel = (target as MetadataSettingRow).fragment.viewModel
                CoroutineLauncher2.execute(viewModel, null, null, null, null, null, settingsBlock(viewModel, 8), 31)
            }

            23 -> {
                val viewModel = (target as CreditsItem).fragment.viewModel
                CoroutineLauncher2.execute(viewModel, null, null, null, null, null, settingsBlock(viewModel, 3), 31)
            }

            else -> (target as TagButtonHorizontalListSelector).onClickedCallback?.invoke(
                (view as TagButtonSelector.TagButton).getText().toString()
            )
        }
    }

    /**
     * The settings screen's action [caseId] (SettingsTopLevelCoroutine: 3 the account tab, 4 the
     * active subscription, 8 the plans for a non-subscriber) as the suspend block
     * CoroutineLauncher2.execute runs (was SettingsJob(viewModel, null, caseId)).
     */
    private fun settingsBlock(viewModel: ReaderMenuViewModel2, caseId: Int): Function2<CoroutineScope, Continuation<Any?>, Any?> =
        { _, completion -> (suspend { SettingsTopLevelCoroutine(viewModel, caseId).run() }).startCoroutineUninterceptedOrReturn(completion) }
}
