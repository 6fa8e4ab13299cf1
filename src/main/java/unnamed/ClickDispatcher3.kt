package unnamed

import com.solvirel.app.constants.Analytics.BookPageAnalytics
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.library.EditMyUserListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.app.ui.DrawableRadioGroup
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.StyledEditText
import com.solvirel.app.ui.StyledSwitchCompat
import com.solvirel.app.ui.dialogs.CustomDialog
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.app.viewer.EndOfReadingActivity
import com.solvirel.app.viewer.end_of_reading.EndOfReadingBanner
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.presentation.dictionary.DictionaryFragment
import com.solvirel.presentation.document.EndOfReadingView
import com.solvirel.presentation.document.EpubSearchFragment
import com.solvirel.presentation.document.feedback.DocumentFeedbackPromoDrawerFragment
import com.solvirel.presentation.modules.DiscoverFragment
import component.CollapsibleLayout

/**
 * One listener type serves many unrelated buttons. kind picks the branch and target is cast to the
 * type that branch expects, so pairing a kind with the wrong target throws ClassCastException on
 * click. Any kind outside 0..28 falls to the else branch and needs an InterestGridViewModel.
 */
class ClickDispatcher3(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The fragment can be detached by the time the click arrives, so a null activity
                // makes the click a no-op.
                val activity: FragmentActivity? = (target as AnnualPlanUpsellPromoFragment).activity
                if (activity != null) {
                    UriNavigator.openUri(
                        activity,
                        Uri.parse("https://support.example/hc/articles/210134106-Membership#Will-my-subscription"),
                        activity.supportFragmentManager
                    )
                }
            }
            1 -> (target as AvailableSoonFragment).launchLibrary(arrayListOf(LibraryContentType.DOWNLOADED))
            2 -> (target as BenefitFragment).viewModel.goToPrevious()
            4 -> {
                val layout = target as CollapsibleLayout
                // The flag flips before any animation starts, so collapsed already holds the end
                // state while the height is still animating. onToggled runs right after start(),
                // not when the animation ends.
                val wasCollapsed = layout.collapsed
                layout.collapsed = !wasCollapsed
                if (!wasCollapsed) {
                    // Collapse: animate the content height from its measured size down to 0
                    val animator = ValueAnimator.ofInt(layout.contentView.measuredHeight, 0)
                    animator.addUpdateListener(HeightAnimatorListener(0, layout))
                    // Both directions use the same 500 ms duration.
                    animator.duration = 500L
                    animator.start()
                    layout.onToggled()
                } else {
                    // Expand: measure the content at its current width, then animate from 0 up to that height
                    layout.contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(layout.contentView.measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // measuredHeight is read after measure() so it is the natural height at the
                    // current width. The collapse branch reuses the last measured height without
                    // measuring again.
                    val animator = ValueAnimator.ofInt(0, layout.contentView.measuredHeight)
                    animator.addUpdateListener(HeightAnimatorListener(0, layout))
                    animator.duration = 500L
                    animator.start()
                    layout.onToggled()
                }
            }
            5 -> {
                val handler = target as HomeModuleHandler
                val userManager = handler.userManager as UserManager2
                val loggedIn = userManager.isLoggedIn()
                val notifier = handler.actionNotifier
                // Signed-out users get a sign-in prompt instead of list creation. The tap is
                // tracked in both cases.
                if (loggedIn) {
                    notifier.notifyItemAction(CreateListAction())
                } else {
                    notifier.notifyItemAction(SignInPromptAction())
                }
                AnalyticsEventHub.logEvent("CREATE_LIST_TAPPED")
            }
            6 -> {
                val dialog: DefaultFormDialog = target as CustomDialog
                dialog.notifyResult(802)
                dialog.dismiss()
            }
            7 -> {
                val viewModel = target as DeepLinkViewModel
                CoroutineLauncher.launch(CoroutineScope(Dispatchers.IO), null, null, LaunchedBlock(viewModel, null, 24), 3)
            }
            8 -> DictionaryFragment.onNavigationClick(target as DictionaryFragment, v)
            9 -> DiscoverFragment.onSearchButtonClicked(target as DiscoverFragment, v)
            10 -> {
                val viewModel = target as DocumentCarouselViewModel
                CoroutineLauncher.launch(CoroutineScope(UiDispatchers.main), null, null, ScreenLaunchedBlock(viewModel, null, 2), 3)
            }
            11 -> (target as DocumentFeedbackPromoDrawerFragment).onCloseTapped()
            12 -> {
                val presenter = target as DocumentRestrictionsPresenter
                CoroutineLauncher.launch(CoroutineScope(presenter.mainDispatcher), null, null, ScreenLaunchedBlock(presenter, null, 5), 3)
            }
            13 -> (target as Function0<*>).invoke()
            14 -> {
                val button = target as DrawableRadioButton
                // A button whose parent is not a DrawableRadioGroup ignores the click. Children
                // are compared by identity, so only the clicked button ends up checked. The
                // listener is called after every checked state is set.
                if (button.parent is DrawableRadioGroup) {
                    val group = button.parent as DrawableRadioGroup
                    for (child in group.children) {
                        child.setChecked(child === button)
                    }
                    group.selectionListener?.onSelectionChanged(group.selectedPosition)
                }
            }
            16 -> {
                val viewModel = (target as ExploreSubtypeActivity).viewModelLazy.value as ExploreSubtypeViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ScreenLaunchedBlock(viewModel, null, 9), 3)
            }
            17 -> {
                val fragment = target as EditMyUserListFragment
                // The texts and switch state are copied at tap time. Edits made after the tap
                // never reach the save task.
                val title = fragment.binding.nameField.text.toString()
                val description = fragment.binding.descriptionField.text.toString()
                val checked = fragment.binding.privateListToggle.isChecked
                BackgroundTasks.execute(SaveUserListTask(fragment, title, description, checked), null)
            }
            18 -> (target as RetryController).onRetryClicked() as LaunchedJob
            19 -> {
                val bannerTarget = (target as EndOfReadingBanner).bannerTarget
                // No banner target makes the click a no-op. The reading state and the tracking
                // event are both recorded before the activity is launched.
                if (bannerTarget != null) {
                    val store = DocumentStore.getInstance()
                    ReadingStateUpdater(store).update(2, DocumentMapper.toModel(bannerTarget.document))
                    EndOfReadingTracker.track(2, DocumentMapper.toModel(bannerTarget.document))
                    val fragment: DocumentViewFragment = bannerTarget.fragment
                    val activity: ComponentActivity? = fragment.activity
                    val intent = Intent(activity, EndOfReadingActivity::class.java)
                    intent.putExtra("doc_id", fragment.docId)
                    // The fragment must still be attached here, or the !! throws. The result
                    // returns to this activity under request code 4.
                    activity!!.startActivityForResult(intent, 4)
                }
            }
            20 -> {
                val listener = (target as EndOfReadingView).bannerClickListener
                // With no listener registered, the click does nothing.
                listener?.onClick(v)
            }
            21 -> EpubSearchFragment.onNavigationIconClick(target as EpubSearchFragment, v)
            22 -> (target as LibraryItemEventCallback).onEvent(FilterOption)
            23 -> {
                val viewModel = target as ContentViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ContentLaunchedBlock(viewModel, null, 0), 3)
            }
            24 -> {
                val viewModel = target as FollowingRecentsComponent
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ScreenLaunchedBlock(viewModel, null, 20), 3)
            }
            25 -> (target as BookPageAction2).handleClick()
            26 -> {
                val holder = target as BookPageViewHolder
                val document = holder.document
                val fragment: BookPageFragment = holder.fragment
                // The analytics event is sent before the series opens.
                AnalyticsEventHub.logEventWithParams(
                    "BOOK_PAGE_PODCAST_SERIES_LINK_TAPPED",
                    BookPageAnalytics.documentParams(document, fragment.pageViewUUID, fragment.analyticsReferrer, null)
                )
                fragment.openSeries()
            }
            27 -> {
                val manager = target as GlobalStatusBarManager
                AnalyticsEventHub.logEvent("GLOBAL_DOWNLOAD_BAR_TAPPED")
                // Only the topmost fragment is checked. If the library tab is already showing, the
                // downloaded filter is applied in place. Otherwise the library tab opens with that
                // filter and is asked to scroll to the filters.
                val fragment = manager.fragments.lastOrNull() as Fragment?
                if (fragment is LibraryTabFragment) {
                    val list = arrayListOf(LibraryContentType.DOWNLOADED)
                    fragment.applyFilters(list)
                } else {
                    val activity = manager.activity
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("ARG_APPLY_FILTERS", arrayListOf(LibraryContentType.DOWNLOADED))
                    bundle.putBoolean("ARG_SCROLL_TO_FILTERS", true)
                    SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.LIBRARY, bundle)
                }
            }
            28 -> {
                val holder: FragmentViewHolder = target as BrowseCtaHolder
                // The holder's fragment must be attached, or the !! throws.
                val activity: FragmentActivity = holder.fragment.activity!!
                SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.BROWSE, null)
            }
            else -> {
                val viewModel = target as InterestGridViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ScreenLaunchedBlock(viewModel, null, 23), 3)
            }
        }
    }
}
