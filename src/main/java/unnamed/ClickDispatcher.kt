package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.discover_modules.SearchModulesFragmentOld
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchFragment
import com.solvirel.app.ui.SaveButton
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem
import com.solvirel.app.ui.SaveIcon
import com.solvirel.app.ui.SaveIconWithText
import com.solvirel.app.ui.SavePrompt
import com.solvirel.app.ui.tagselector.TagButtonHorizontalListSelector
import com.solvirel.app.ui.tagselector.TagButtonSelector
import com.solvirel.presentation.account.onboarding.PreviewAnimatedFragment
import com.solvirel.presentation.account.onboarding.SubscriberOnboardingFragment
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.document.TableOfContentsFragment
import com.solvirel.presentation.modules.PromoDrawerFragment
import com.solvirel.presentation.scratchpaper.ScratchPaperFragment
import com.solvirel.presentation.share_quote.ShareQuoteImageTabFragment
import com.solvirel.presentation.share_quote.ShareQuoteTextTabFragment
import com.solvirel.presentationia.messages.SaveDocumentPromptMessagePresenter
import component.Button
import java.io.ByteArrayOutputStream

/** Routes a click to the handler selected by [kind], acting on [target]. */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * The kind picks a branch and target is cast to that branch's type, so a mismatched pair
     * throws ClassCastException. Any kind of 29 or more, or below 0, falls to the tag-button
     * branch, which also needs the clicked view to be a TagButton.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as BookPageEpisodesHolder
                val fragment = holder.fragment
                val document = fragment.currentDocument()
                val map = DocumentAnalytics.buildParams(document, fragment.pageViewUUID, fragment.referrer)
                map.put("collection_id", document.seriesCollection.serverId.toString())
                EventTracker.track("BOOK_PAGE_VIEW_ALL_EPISODES_TAPPED", map)
                fragment.showAllEpisodes(fragment.currentDocument())
            }

            1 -> ((target as PreviewAnimatedFragment).viewModel.value as PreviewAnimatedViewModel)
                .onContinueClicked()

            2 -> {
                PromoDrawerFragment.onCloseClick(target as PromoDrawerHost, view)
            }

            3 -> {
                val presenter = target as PresenterContract
                presenter.viewModelScope.launch(block = ViewModelJob(presenter, null, 0) as suspend CoroutineScope.() -> Unit)
            }

            4 -> {
                val item = target as IssueItem
                item.onSelected.invoke()
            }

            5 -> {
                val module = target as HomeModuleHandler
                module.analyticManager.logPromoClickForState()
                // The promo click is logged before this check, so it is counted even when no
                // activity is attached and nothing is launched.
                val activity = module.hostFragment.activity ?: return
                // An unknown day count defaults to 30 and picks READ_FREE. Seven days or fewer
                // picks the countdown: 7 gives READ_FREE_COUNTDOWN, 8 gives READ_FREE.
                val readFreeAccountFlowAction =
                    if ((UserManager2.instance.accountInfo?.readFreeRemainingDays
                            ?: 30) <= 7
                    ) {
                        AccountFlowAction.READ_FREE_COUNTDOWN
                    } else {
                        AccountFlowAction.READ_FREE
                    }

                // Only placement ordinals 0 to 2 have a screen; any other ordinal throws.
                val screen = when (module.placement.ordinal) {
                    0 -> AppScreen.HOME
                    1 -> AppScreen.BOOKPAGE
                    2 -> AppScreen.INTERESTS
                    else -> throw NoWhenBranchMatchedException()
                }

                val builder = AuthFlowBuilder(activity, screen)
                builder.action = readFreeAccountFlowAction
                builder.launch()
            }

            6 -> {
                (target as ReaderToolbarView).onNavigationIconClickListener?.onClick(view)
            }

            // A null presenter makes the click do nothing. A document already downloaded or queued
            // is unsaved; otherwise it is opened.
            8 -> {
                ((target as SaveButton).presenter ?: return).let { documentDownloader ->
                    if (documentDownloader.isDownloadedOrQueued) {
                        // The view's context must be a FragmentActivity or this cast throws.
                        SurveyRuntime(24).unsaveDocuments(
                            target.getContext() as FragmentActivity,
                            MultiCallback(1, documentDownloader),
                            documentDownloader.document
                        )
                    } else {
                        documentDownloader.openDocument(null)
                    }
                }
            }

            9 -> {
                val presenter = target as SaveDocumentPromptMessagePresenter
                presenter.onPromptClicked(view)
            }

            10 -> {
                val overFlowMenuItem = target as SaveForLaterOverFlowMenuItem
                val doc = overFlowMenuItem.document
                // The click toggles library membership. Event 5 is recorded only when saving, not
                // when removing.
                if (doc.isInLibrary) {
                    DatabaseWorker.postDatabaseTask(MenuItemRunnable(overFlowMenuItem, 0)) {
                        SaveForLaterOverFlowMenuItem.showLibraryResult(
                            R.string.removed_from_library, overFlowMenuItem, false
                        )
                    }
                } else {
                    DatabaseWorker.postDatabaseTask(MenuItemRunnable(overFlowMenuItem, 1)) {
                        SaveForLaterOverFlowMenuItem.showLibraryResult(
                            R.string.mylibrary_saved, overFlowMenuItem, true
                        )
                    }
                    EventLog.record(5)
                }
            }

            11 -> {
                val saveIcon = target as SaveIcon
                val documentDownloader = saveIcon.presenter as DocumentDownloader
                if (documentDownloader.isDownloadedOrQueued) {
                    SurveyRuntime(24).unsaveDocuments(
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
                documentDownloader2.openDocument(null)
            }

            13 -> {
                (target as SavePrompt).document?.let { doc ->
                    if (!doc.isInLibrary) {
                        // The save runs only for documents not yet in the library.
                        DatabaseWorker.postDatabaseTask(
                            SaveTask(5, target, doc),
                            PromptCallback(target, 1)
                        )
                    }
                    // 8 is View.GONE.
                    target.setVisibility(8)
                }
            }

            14 -> (target as ScratchPaperFragment).viewModel.viewModelScope.launch(block = StepJob(2, 8, null) as suspend CoroutineScope.() -> Unit)

            15 -> (target as SearchAutocompleteAdapter).onClearHistory.invoke()
            16 -> (target as SearchFragment).onBackPressed()
            17 -> SearchModulesFragmentOld.handleViewClick(target as SearchModulesFragmentOld, view)
            18 -> {
                val module = target as SearchOverviewFooterModule
                module.viewModelScope.launch(block = ViewModelJob(module, null, 17) as suspend CoroutineScope.() -> Unit)
            }

            19 -> {
                val viewModel = target as SearchCollectionItemViewModel
                viewModel.viewModelScope.launch(block = ViewModelJob(viewModel, null, 18) as suspend CoroutineScope.() -> Unit)
            }

            20 -> {
                val viewModel = target as SearchResultPublicationModuleViewModel
                viewModel.viewModelScope.launch(block = ViewModelJob(viewModel, null, 19) as suspend CoroutineScope.() -> Unit)
            }

            21 -> {
                val viewModel = (target as ActiveSubscriptionItem).fragment.viewModel
                ViewModelTasks.launch(viewModel, null, null, null, null, null, SettingsJob(viewModel, null, 4), 31)
            }

            22 -> {
                val viewModel = (target as MetadataSettingRow).fragment.viewModel
                ViewModelTasks.launch(viewModel, null, null, null, null, null, SettingsJob(viewModel, null, 8), 31)
            }

            23 -> {
                val viewModel = (target as CreditsItem).fragment.viewModel
                ViewModelTasks.launch(viewModel, null, null, null, null, null, SettingsJob(viewModel, null, 3), 31)
            }

            24 -> {
                // The button is disabled before the job starts, so further taps do nothing until
                // it is enabled again.
                val fragment = target as ShareQuoteImageTabFragment

                (fragment.binding.store as Button).isEnabled = false

                val stream = ByteArrayOutputStream()
                val quoteView: View = (fragment.binding.quoteCard as SurveyRuntime).content as ScrollView
                // createBitmap throws on a zero width or height. A view not yet laid out is
                // therefore skipped, and the job receives an empty byte array.
                val bitmap = if (quoteView.width > 0 && quoteView.height > 0) {
                    val returnedBitmap = Bitmap
                        .createBitmap(quoteView.width, quoteView.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(returnedBitmap)
                    // The view is laid out again at its current bounds before it is drawn into the
                    // bitmap.
                    quoteView.layout(quoteView.left, quoteView.top, quoteView.right, quoteView.bottom)
                    quoteView.draw(canvas)
                    returnedBitmap
                } else {
                    null
                }
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)

                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = MultiCaseSuspendLambda2(viewModel, stream.toByteArray(), fragment.docId, fragment.quoteText) as suspend CoroutineScope.() -> Unit)
            }

            25 -> {
                val fragment = target as ShareQuoteTextTabFragment

                (fragment.binding.tertiary as Button).isEnabled = false

                val viewModel = fragment.viewModel

                // The text tab sends no image bytes, only the document id and quote text.
                viewModel.viewModelScope.launch(block = MultiCaseSuspendLambda2(viewModel, null, fragment.docId, fragment.quoteText) as suspend CoroutineScope.() -> Unit)
            }

            26 -> (target as ClickAction).invoke(view)
            27 -> SubscriberOnboardingFragment.onSkipClicked(
                target as SubscriberOnboardingFragment, view
            )

            28 -> TableOfContentsFragment.handleNavigationClick(
                target as TableOfContentsFragment, view
            )

            else -> (target as TagButtonHorizontalListSelector).onClickedCallback?.invoke(
                (view as TagButtonSelector.TagButton).getText().toString()
            )
        }
    }
}
