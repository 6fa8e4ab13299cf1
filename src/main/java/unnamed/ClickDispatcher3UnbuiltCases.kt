/*
 * A click listener whose integer kind, fixed at construction, picks one action, and whose single
 * target is cast to whatever type that kind expects. The actions include folding or unfolding a
 * collapsible layout with a 500 ms height animation, passing the click to fragment handlers,
 * checking one radio button in its group, starting view-model coroutines, opening the
 * end-of-reading screen and switching to the browse tab. A target of the wrong type throws
 * ClassCastException only when the click happens, not at construction.
 */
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
 * Unbuilt cases, kept out of every build like a twin: the kinds of the
 * merged click listener ClickDispatcher3 (unnamed/ClickDispatcher3.kt) that no file builds, moved
 * here word for word: kinds 4, 8, 9, 11, 13, 14, 16, 19, 20, 21 and 28. The files that construct
 * ClickDispatcher3 build kinds 0, 1, 2, 5, 6, 7, 10, 12, 17, 18, 22 to 27 and 29 (the else branch). A
 * case comes back when the job it holds is worked on and its constructor found.
 */
class ClickDispatcher3UnbuiltCases(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        // The when has no else branch, so a kind not listed here makes the click do nothing.
        when (kind) {
            4 -> {
                val layout = target as CollapsibleLayout
                // The old state is read before it is flipped, and the branch below depends on that
                // old value. For example, an expanded layout (false) becomes collapsed (true) and
                // runs the shrinking animation.
                val wasCollapsed = layout.collapsed
                layout.collapsed = !wasCollapsed
                if (!wasCollapsed) {
                    // Collapse: animate the content height from its measured size down to 0
                    val animator = ValueAnimator.ofInt(layout.contentView.measuredHeight, 0)
                    // The same listener type is attached for both directions; only the start and
                    // end heights of the animator differ.
                    animator.addUpdateListener(HeightAnimatorListener(0, layout))
                    animator.duration = 500L
                    animator.start()
                    // onToggled runs right after start(), so it fires as the animation begins, not
                    // when it ends.
                    layout.onToggled()
                } else {
                    // Expand: measure the content at its current width, then animate from 0 up to that height
                    layout.contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(layout.contentView.measuredWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Re-measuring with the width fixed and the height unbounded gives the natural
                    // height of the content. For example, content that measures 240 px animates
                    // from 0 to 240 over 500 ms.
                    val animator = ValueAnimator.ofInt(0, layout.contentView.measuredHeight)
                    animator.addUpdateListener(HeightAnimatorListener(0, layout))
                    animator.duration = 500L
                    animator.start()
                    layout.onToggled()
                }
            }
            8 -> DictionaryFragment.onNavigationClick(target as DictionaryFragment, v)
            9 -> DiscoverFragment.onSearchButtonClicked(target as DiscoverFragment, v)
            11 -> (target as DocumentFeedbackPromoDrawerFragment).onCloseTapped()
            // Any Function0 is accepted here, and its return value is ignored.
            13 -> (target as Function0<*>).invoke()
            14 -> {
                val button = target as DrawableRadioButton
                // If the button's parent is not a DrawableRadioGroup, the click changes nothing.
                if (button.parent is DrawableRadioGroup) {
                    val group = button.parent as DrawableRadioGroup
                    for (child in group.children) {
                        // The identity comparison checks only the clicked child and unchecks every
                        // other one. Clicking a button that is already checked still runs the loop
                        // and notifies the listener.
                        child.setChecked(child === button)
                    }
                    // The listener is optional. The position is read after every child's checked
                    // state has been updated.
                    group.selectionListener?.onSelectionChanged(group.selectedPosition)
                }
            }
            16 -> {
                // Reading the lazy value creates the view model on the first click if it does not
                // exist yet.
                val viewModel = (target as ExploreSubtypeActivity).viewModelLazy.value as ExploreSubtypeViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ScreenLaunchedBlock(viewModel, null, 9), 3)
            }
            19 -> {
                val bannerTarget = (target as EndOfReadingBanner).bannerTarget
                // If there is no banner target, the click is ignored.
                if (bannerTarget != null) {
                    val store = DocumentStore.getInstance()
                    // The reading state is updated before tracking and navigation. Each call maps
                    // the document again with its own toModel call.
                    ReadingStateUpdater(store).update(2, DocumentMapper.toModel(bannerTarget.document))
                    EndOfReadingTracker.track(2, DocumentMapper.toModel(bannerTarget.document))
                    val fragment: DocumentViewFragment = bannerTarget.fragment
                    val activity: ComponentActivity? = fragment.activity
                    val intent = Intent(activity, EndOfReadingActivity::class.java)
                    intent.putExtra("doc_id", fragment.docId)
                    // The !! throws NullPointerException if the fragment is no longer attached to
                    // an activity. Request code 4 sends the result to the activity's
                    // onActivityResult.
                    activity!!.startActivityForResult(intent, 4)
                }
            }
            20 -> {
                val listener = (target as EndOfReadingView).bannerClickListener
                // The same clicked view is passed on. If no listener is set, nothing happens.
                listener?.onClick(v)
            }
            21 -> EpubSearchFragment.onNavigationIconClick(target as EpubSearchFragment, v)
            // The former else branch of ClickDispatcher3 (kind 29), moved word for word.
            29 -> {
                val viewModel = target as InterestGridViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ScreenLaunchedBlock(viewModel, null, 23), 3)
            }
            28 -> {
                val holder: FragmentViewHolder = target as BrowseCtaHolder
                // If the holder's fragment is detached, the !! throws before any navigation
                // happens.
                val activity: FragmentActivity = holder.fragment.activity!!
                SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.BROWSE, null)
            }
        }
    }
}
