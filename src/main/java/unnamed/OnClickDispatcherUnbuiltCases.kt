/*
 * Routes a view click to one action, picked by the kind fixed at construction. The untyped target
 * is cast in each branch to the type that kind expects, so a target of another type throws
 * ClassCastException on the first click rather than at construction. Four kinds hand work to a
 * view-model coroutine, kind 6 prepares and opens a list item's overflow menu, and the rest call
 * straight into a callback, view model or fragment. A kind with no branch makes the click do
 * nothing, because the when has no else.
 */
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
 * Unbuilt cases, kept out of the build like a twin: the cases of the merged
 * switch class OnClickDispatcher (unnamed/OnClickDispatcher.kt) that no file builds, moved here word for word:
 * 0, 1 (primary/secondary action), 2 (available soon), 4 (module list), 6 (document list item), 7 (manage subscription action), 14, 15, 16 (click actions) and 19 (notes/bookmarks navigation). Built by no file.
 */
class OnClickDispatcherUnbuiltCases(val kind: Int, val target: Any?) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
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
            // Kinds 0 and 1 differ only in the view-model type cast from target and the case
            // number given to SuspendCaseLambda3.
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
                // The view model is read through the host's lazy holder, and its value is cast
                // without a check.
                val viewModel = (target as AvailableSoonHost).viewModelLazy.value as AvailableSoonViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(viewModel),
                    null,
                    null,
                    AvailableSoonTapLambda(viewModel, null),
                    3
                )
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
            6 -> {
                val item = target as DocumentListItem
                // The event is tracked before anything else, so every overflow tap is counted,
                // even one that fails later in this branch.
                Analytics.track("LIST_ITEM_OVERFLOW_TAPPED")

                // The download state is pushed before show(), and only when a registry is
                // attached.
                val itemEventRegistry = item.itemEventRegistry
                if (itemEventRegistry != null) {
                    // The state is looked up by the document's serverId, and downloadManager is
                    // cast to DownloadRepository on each tap with a registry.
                    val serverId = item.document.serverId
                    itemEventRegistry.update(
                        (item.downloadManager as DownloadRepository).getDownloadState(serverId)
                    )
                }

                val markFinishedAction = item.markFinishedAction
                if (markFinishedAction != null) {
                    // A new PrimaryTextObserver is subscribed on every tap that finds a
                    // markFinishedAction.
                    markFinishedAction.primaryText.subscribe(PrimaryTextObserver(item))
                }

                // The menu is shown even when both optional steps above were skipped.
                item.dropdownMenu.show()
            }
            7 -> {
                (target as ManageSubscriptionFragment).viewModel.onActionClicked()
            }
            // Kinds 14 to 16 only invoke the target; they differ just in which callback type it is
            // cast to.
            14 -> {
                (target as ClickAction).invoke()
            }
            15 -> {
                (target as ClickHandler).invoke()
            }
            16 -> {
                (target as ClickCallback).invoke()
            }
            19 -> {
                // v is passed on as received and may be null, because onClick accepts a nullable
                // view.
                NotesBookmarksFragment.handleNavigationClick(target as NotesBookmarksFragment, v)
            }
        }
    }
}
