/*
 * Routes a click to one of many unrelated actions, picked by the kind fixed at construction and
 * carried out on target after a cast to that branch's type. Most branches call straight into the
 * target, start a coroutine through CoroutineLauncher, or log an analytics event and then
 * navigate. The listener keeps no state between clicks, so each click on the same view repeats the
 * same action.
 */
package unnamed

import com.solvirel.app.constants.Analytics.BookPageAnalytics
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.library.EditMyUserListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.dialogs.CustomDialog
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.presentation.account.onboarding.BenefitFragment

/**
 * One listener type serves many unrelated buttons. kind picks the branch and target is cast to the
 * type that branch expects, so pairing a kind with the wrong target throws ClassCastException on
 * click. The kinds no file builds are in ClickDispatcher3UnbuiltCases, with the former else branch
 * (kind 29, an InterestGridViewModel's tile; built only by InterestGridModule, which is left out and
 * off the launch path); any kind not listed does nothing.
 */
class ClickDispatcher3(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * The clicked view v is never read; the outcome depends only on kind and target.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // activity is null once the fragment is detached, and then the click does nothing.
                val activity: FragmentActivity? = (target as AnnualPlanUpsellPromoFragment).activity
                if (activity != null) {
                    ImageResource.openUri(
                        activity,
                        Uri.parse("https://support.example/hc/articles/210134106-Membership#Will-my-subscription"),
                        activity.supportFragmentManager
                    )
                }
            }
            // Opens the library with only the downloaded content type selected.
            1 -> (target as AvailableSoonFragment).launchLibrary(arrayListOf(LibraryContentType.DOWNLOADED))
            2 -> (target as BenefitFragment).viewModel.goToPrevious()
            // The Lists page's create row (HomeModuleHandler kind 1).
            5 -> {
                val handler = target as HomeModuleHandler
                val userManager = handler.userManager as UserManager2
                val loggedIn = userManager.isLoggedIn()
                val notifier = handler.actionNotifier
                // A signed-out user gets a sign-in prompt instead of list creation, and the tap
                // event is logged in both cases after the action is sent.
                if (loggedIn) {
                    notifier.notifyItemAction(CreateListAction())
                } else {
                    notifier.notifyItemAction(SignInPromptAction())
                }
                AnalyticsEventHub.logEvent("CREATE_LIST_TAPPED")
            }
            6 -> {
                val dialog: DefaultFormDialog = target as CustomDialog
                // 802 is the negative button's request code (DefaultFormDialog.onButtonClicked).
                dialog.onButtonClicked(802)
                // The button handler runs first, and the dialog is then dismissed whatever that
                // handler did.
                dialog.dismiss()
            }
            7 -> {
                val viewModel = target as DeepLinkViewModel
                // A fresh scope is built on each click and nothing else holds it, so nothing here
                // can cancel the started job.
                CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), null, null, LaunchedBlock(viewModel, null, 24), 3)
            }
            10 -> {
                val viewModel = target as DocumentCarouselViewModel
                // The same SuspendCaseLambda3 type also serves cases 12 and 24, each with a
                // different receiver and integer argument.
                CoroutineLauncher.launch(CoroutineScope(Dispatchers.Main), null, null, SuspendCaseLambda3(viewModel, null, 2) as suspend CoroutineScope.() -> Unit, 3)
            }
            12 -> {
                val presenter = target as DocumentRestrictionsPresenter
                // Runs on the presenter's own main dispatcher, in a new scope built for this
                // click.
                CoroutineLauncher.launch(CoroutineScope(presenter.mainDispatcher), null, null, SuspendCaseLambda3(presenter, null, 5) as suspend CoroutineScope.() -> Unit, 3)
            }
            17 -> {
                val fragment = target as EditMyUserListFragment
                // Field values are copied to Strings at click time, so edits made after the tap do
                // not reach the save task.
                val title = fragment.binding.nameField.text.toString()
                val description = fragment.binding.descriptionField.text.toString()
                val checked = fragment.binding.privateListToggle.isChecked
                BackgroundRunner.run(SaveUserListTask(fragment, title, description, checked), null)
            }
            // The returned Job is not kept, so this click holds no handle to cancel the retry.
            18 -> (target as EmptyStateViewModel).onRetryClicked() as Job
            22 -> (target as EventCallback2).onEvent(PlansListActionCoroutine)
            23 -> {
                val viewModel = target as ContentViewModel
                // viewModelScope ties the work to the view model, so it is cancelled when the view
                // model is cleared.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ContentLaunchedBlock(viewModel, null, 0), 3)
            }
            24 -> {
                val viewModel = target as FollowingRecentsComponent
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, SuspendCaseLambda3(viewModel, null, 20) as suspend CoroutineScope.() -> Unit, 3)
            }
            25 -> (target as BookPageAction2).handleClick()
            26 -> {
                val holder = target as BookPageViewHolder
                val document = holder.document
                val fragment: BookPageFragment = holder.fragment
                // The event is logged before navigation, carrying the page view UUID and referrer
                // of the current book page.
                AnalyticsEventHub.logEventWithParams(
                    "BOOK_PAGE_PODCAST_SERIES_LINK_TAPPED",
                    BookPageAnalytics.documentParams(document, fragment.pageViewUUID, fragment.analyticsReferrer, null)
                )
                fragment.openSeries()
            }
            27 -> {
                val manager = target as GlobalStatusBarManager
                AnalyticsEventHub.logEvent("GLOBAL_DOWNLOAD_BAR_TAPPED")
                // The last fragment in the list is treated as the one on top; with an empty list
                // lastOrNull gives null, which is not a LibraryTabFragment, so the else branch
                // runs.
                val fragment = manager.fragments.lastOrNull() as Fragment?
                if (fragment is LibraryTabFragment) {
                    val list = arrayListOf(LibraryContentType.DOWNLOADED)
                    // Already on the library tab: the downloaded filter is applied in place,
                    // without navigating.
                    fragment.applyFilters(list)
                } else {
                    val activity = manager.activity
                    val bundle = Bundle()
                    // Otherwise the library tab is opened with arguments asking it to apply the
                    // downloaded filter and scroll to the filters.
                    bundle.putParcelableArrayList("ARG_APPLY_FILTERS", arrayListOf(LibraryContentType.DOWNLOADED))
                    bundle.putBoolean("ARG_SCROLL_TO_FILTERS", true)
                    SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.LIBRARY, bundle)
                }
            }
        }
    }
}
