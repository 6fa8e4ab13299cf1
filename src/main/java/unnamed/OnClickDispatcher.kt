package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.C
import androidx.media3.ui.PlayerControlView

import com.google.android.material.button.MaterialButtonGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.solvirel.api.models.Document
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.ManageSubscriptionFragment
import com.solvirel.presentation.account.onboarding.OfflineAnimatedFragment
import com.solvirel.presentation.document.NotesBookmarksFragment
import com.talsano.surveys.presentation.date.micro.MicroSurveyPointDateContentView
import com.talsano.surveys.presentation.widget.MicroDisclaimerView
import com.talsano.surveys.presentation.widget.MicroSurveyFooter

import component.ModalDrawerFragment
import component.option.OptionsToolbar

import zendesk.classic.messaging.MessagingActivity

/**
 * One listener class serves many views: kind selects the branch, and target must be the type that
 * branch casts to, or onClick throws ClassCastException.
 */
class OnClickDispatcher(val kind: Int, val target: Any?) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // Kinds 0 to 28 have their own branches; any other value reaches the ControlLayoutManager
        // branch, so an unexpected kind fails there on the cast. (The library-only kinds and that
        // fallback branch now stand in the twin OnClickDispatcherLibraryCases.)
        when (kind) {
            0 -> {
                // Branches 0, 1, 2 and 4 only start a coroutine in the view model's scope; the
                // click returns before that work runs.
                val viewModel = target as PrimaryActionViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    null,
                    SuspendCaseLambda3(viewModel, null, 24) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
                    3
                )
            }
            1 -> {
                val viewModel = target as SecondaryActionViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    null,
                    SuspendCaseLambda3(viewModel, null, 25) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
                    3
                )
            }
            2 -> {
                val viewModel = (target as AvailableSoonHost).viewModelLazy.value as AvailableSoonViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    null,
                    AvailableSoonTapLambda(viewModel, null),
                    3
                )
            }
            3 -> {
                val documentList = target as List<Document>
                // v must be non-null and inside a fragment's view; otherwise the !! or
                // findFragment throws.
                DocumentNavigation.openDocuments(
                    FragmentManager.findFragment<Fragment>(v!!), documentList.map { it.serverId }
                )
                // Tracked only after openDocuments returns, so a throw while opening skips the
                // event.
                Analytics.track("LIBRARY_AVAILABLE_SOON_TAPPED")
            }
            4 -> {
                val viewModel = target as BaseScreen
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    null,
                    ModuleListLambda(viewModel, null, 2),
                    3
                )
            }
            5 -> {
                (target as LibraryTabFragment).drawer.handleClick()
            }
            6 -> {
                val item = target as DocumentListItem
                Analytics.track("LIST_ITEM_OVERFLOW_TAPPED")

                // The download state is pushed before show(), and only when a registry is
                // attached.
                val itemEventRegistry = item.itemEventRegistry
                if (itemEventRegistry != null) {
                    val serverId = item.document.serverId
                    itemEventRegistry.update(
                        (item.downloadManager as DownloadRepository).getDownloadState(serverId)
                    )
                }

                val markFinishedAction = item.markFinishedAction
                if (markFinishedAction != null) {
                    markFinishedAction.primaryText.subscribe(PrimaryTextObserver(item))
                }

                item.dropdownMenu.show()
            }
            7 -> {
                (target as ManageSubscriptionFragment).viewModel.onActionClicked()
            }
            14 -> {
                (target as ClickAction).invoke()
            }
            15 -> {
                (target as ClickHandler).invoke()
            }
            16 -> {
                (target as ClickCallback).invoke()
            }
            17 -> {
                val modalDrawerFragment = target as ModalDrawerFragment
                val dialog = modalDrawerFragment.dialog
                // The dialog can be null or already hidden; cancel is sent only to one that is
                // showing.
                if (dialog != null && dialog.isShowing) {
                    modalDrawerFragment.dialog?.cancel()
                }
            }
            18 -> {
                // requireActivity throws IllegalStateException if the fragment is detached.
                val activity: FragmentActivity = (target as ModulesFragment).requireActivity()
                val bundle = Bundle().apply {
                    // The library tab receives a books filter and a flag asking it to scroll to
                    // the filters.
                    putParcelableArrayList(
                        "ARG_APPLY_FILTERS",
                        arrayListOf(LibraryContentType.BOOKS)
                    )
                    putBoolean("ARG_SCROLL_TO_FILTERS", true)
                }
                SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.LIBRARY, bundle)
            }
            19 -> {
                NotesBookmarksFragment.handleNavigationClick(target as NotesBookmarksFragment, v)
            }
            20 -> {
                (target as OfflineAnimatedFragment).viewModel.goToPrevious()
            }
            21 -> {
                (target as OptionsToolbar).onPillClickListener?.onPillClicked(null)
            }
            23 -> {
                val pillOption = target as PillAdapter

                // Options are reset before either listener runs, so onChanged receives the already
                // cleared list.
                pillOption
                    .pills
                    .forEach { it.clearSelection() }

                pillOption
                    .pillScrollView
                    .onPillClickListener
                    ?.onPillClicked(null)

                pillOption
                    .pillScrollView
                    .onChangeListener
                    ?.onItems(pillOption.pills)

                // Called last, so rebinding shows the reset options.
                pillOption.notifyDataSetChanged()
            }
            24 -> {
                // target may be null, and then the click does nothing.
                val onClickListener = target as android.view.View.OnClickListener?
                onClickListener?.onClick(v)
            }
        }
    }
}
