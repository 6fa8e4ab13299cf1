/*
 * Builds a bottom tab bar with four tabs and keeps it in step with a shared view model.
 * onCreateView looks up every child view of the inflated layout, packs them into a ShimmerBinding
 * stored in the binding field, and pads the root by the navigation-bar inset. onViewCreated reads
 * that binding, so it depends on onCreateView having succeeded first. The activity-scoped
 * GlobalNavViewModel is the shared state: four of its observed values restyle the tabs, divider
 * and saved indicator. For each tab, updateTabState sets the selected flag, the caption typeface
 * and the accessibility text.
 */
package com.solvirel.app.globalnav

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import com.solvirel.app.reader0.R
import component.SolvirelImageView
import unnamed.ActionClickListener2
import unnamed.AppContainer
import unnamed.AppStartTracker
import unnamed.brandFontForStyle
import unnamed.Logger
import unnamed.ErrorReporter
import unnamed.GlobalNavViewModel
import unnamed.NavTab
import unnamed.ShimmerBinding
import unnamed.TypefaceCache
import unnamed.ViewFinder

/**
 * Each lateinit field is set at a different stage: appStartTracker in onCreate, binding in
 * onCreateView, and viewModel and both typefaces in onViewCreated. Reading one before that stage
 * throws UninitializedPropertyAccessException.
 */
class GlobalNavFragment : Fragment() {

    lateinit var binding: ShimmerBinding
    lateinit var viewModel: GlobalNavViewModel
    lateinit var appStartTracker: AppStartTracker

    /**
     * Regular and bold caption faces are resolved once, so updateTabState can switch a label's
     * weight on every redraw without looking them up again.
     */
    lateinit var captionTypeface: Typeface
    lateinit var captionBoldTypeface: Typeface

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the provider returns an object that is not an
        // AppStartTracker.
        appStartTracker = AppContainer.component.appStartTrackerProvider.get() as AppStartTracker
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.logDebugWithTag("GlobalNavFragment", "Global navbar creating View")
        // attachToRoot is false, so the fragment manager, not the inflater, adds this view to
        // container.
        val view = inflater.inflate(R.layout.globalnav_bar, container, false)
        // Tracks the view being looked up, so a missing one can be named in the error below
        var missingId = R.id.globalNavDivider
        // A null lookup leaves the labelled block early, with missingId still holding the ID that
        // failed. A view of the wrong class makes the nullable cast throw instead of leaving. Only
        // when all 17 lookups succeed does the block return root.
        run bind@{
            val globalNavDivider = ViewFinder.findChildViewById(R.id.globalNavDivider, view) ?: return@bind
            missingId = R.id.iconAccount
            val iconAccount = ViewFinder.findChildViewById(R.id.iconAccount, view) as SolvirelImageView? ?: return@bind
            missingId = R.id.iconHome
            val iconHome = ViewFinder.findChildViewById(R.id.iconHome, view) as SolvirelImageView? ?: return@bind
            missingId = R.id.iconSaved
            val iconSaved = ViewFinder.findChildViewById(R.id.iconSaved, view) as SolvirelImageView? ?: return@bind
            missingId = R.id.iconSearch
            val iconSearch = ViewFinder.findChildViewById(R.id.iconSearch, view) as SolvirelImageView? ?: return@bind
            missingId = R.id.labelAccount
            val labelAccount = ViewFinder.findChildViewById(R.id.labelAccount, view) as component.TextView? ?: return@bind
            missingId = R.id.labelHome
            val labelHome = ViewFinder.findChildViewById(R.id.labelHome, view) as component.TextView? ?: return@bind
            missingId = R.id.labelSaved
            val labelSaved = ViewFinder.findChildViewById(R.id.labelSaved, view) as component.TextView? ?: return@bind
            missingId = R.id.labelSearch
            val labelSearch = ViewFinder.findChildViewById(R.id.labelSearch, view) as component.TextView? ?: return@bind
            missingId = R.id.miniPlayer
            // miniPlayer and navTabsContainer are only checked for presence and are not kept in
            // the binding.
            ViewFinder.findChildViewById(R.id.miniPlayer, view) as FrameLayout? ?: return@bind
            missingId = R.id.miniPlayerV3
            val miniPlayerV3 = ViewFinder.findChildViewById(R.id.miniPlayerV3, view) as FragmentContainerView? ?: return@bind
            missingId = R.id.navTabsContainer
            ViewFinder.findChildViewById(R.id.navTabsContainer, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.savedIndicator
            val savedIndicator = ViewFinder.findChildViewById(R.id.savedIndicator, view) ?: return@bind
            missingId = R.id.tabAccount
            val tabAccount = ViewFinder.findChildViewById(R.id.tabAccount, view) as LinearLayout? ?: return@bind
            missingId = R.id.tabHome
            val tabHome = ViewFinder.findChildViewById(R.id.tabHome, view) as LinearLayout? ?: return@bind
            missingId = R.id.tabSaved
            val tabSaved = ViewFinder.findChildViewById(R.id.tabSaved, view) as ConstraintLayout? ?: return@bind
            missingId = R.id.tabSearch
            val tabSearch = ViewFinder.findChildViewById(R.id.tabSearch, view) as LinearLayout? ?: return@bind

            // The inflated root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            val newBinding = ShimmerBinding(
                root, globalNavDivider, iconAccount, iconHome, iconSaved, iconSearch,
                labelAccount, labelHome, labelSaved, labelSearch, miniPlayerV3,
                savedIndicator, tabAccount, tabHome, tabSaved, tabSearch
            )
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                // The bar sits above the system navigation bar: its bottom inset becomes padding.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
                // Left, right and top padding are kept, and the insets are returned unconsumed so
                // child views still receive them.
                insets
            }
            // binding is assigned only on success, so after a failed lookup it stays
            // uninitialized.
            binding = newBinding
            return root
        }
        // This point is reached only after a failed lookup. The error names the missing view's
        // resource, and the fragment then has no view.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to the activity, so every owner asking that activity's provider
        // gets this same GlobalNavViewModel instance.
        viewModel = ViewModelProvider(requireActivity()).get(GlobalNavViewModel::class.java)
        // Both faces must be set before any observer runs, because the combinedState observer
        // calls updateTabState, which reads them.
        captionTypeface = TypefaceCache.getTypeface(brandFontForStyle(R.style.Component_TextView_Caption), activity)
        captionBoldTypeface = TypefaceCache.getTypeface(brandFontForStyle(R.style.Component_TextView_CaptionBold), activity)

        // A tab opens its page through the shared view model (ActionClickListener2 case 28).
        binding.tabHome.setOnClickListener(ActionClickListener2(28, this, NavTab.HOME))
        binding.tabSaved.setOnClickListener(ActionClickListener2(28, this, NavTab.LIBRARY))
        binding.tabSearch.setOnClickListener(ActionClickListener2(28, this, NavTab.BROWSE))
        binding.tabAccount.setOnClickListener(ActionClickListener2(28, this, NavTab.ACCOUNT))

        // Each observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and added again on the next onViewCreated.
        viewModel.loadingAlias.observe(viewLifecycleOwner) {
            // false uses GONE, which removes the indicator from layout rather than just hiding it.
            binding.savedIndicator.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.refreshingState.observe(viewLifecycleOwner) {
            // Only the saved tab's accessibility text changes here; its look stays the same.
            binding.tabSaved.contentDescription =
                getString(if (it) R.string.stream_tab_refresh else R.string.saved)
        }

        viewModel.combinedState.observe(viewLifecycleOwner) {
            // Selection comes from the view model's shared tab, not from the emitted value; an
            // emission only triggers the redraw.
            updateTabState(binding.iconHome, binding.labelHome, viewModel.selectedTab == NavTab.HOME, R.string.home_tab_selected, R.string.home_tab)
            updateTabState(binding.iconSaved, binding.labelSaved, viewModel.selectedTab == NavTab.LIBRARY, R.string.saved_tab_selected, R.string.saved)
            updateTabState(binding.iconSearch, binding.labelSearch, viewModel.selectedTab == NavTab.BROWSE, R.string.search_tab_selected, R.string.search_tab)
            updateTabState(binding.iconAccount, binding.labelAccount, viewModel.selectedTab == NavTab.ACCOUNT, R.string.account_tab_selected, R.string.account_tab)
        }

        viewModel.dividerFadeProgress.observe(viewLifecycleOwner) {
            // Alpha is the inverse of the progress value: 0 shows the divider fully, 1 hides it,
            // and 0.25 gives 0.75. The value is not clamped here.
            binding.globalNavDivider.alpha = 1f - it
        }
    }

    /**
     * Runs once per tab on each combinedState emission. One tab ends up selected when selectedTab
     * equals one of the four NavTab values, and none otherwise.
     */
    fun updateTabState(icon: ImageView, label: TextView, shouldBeSelected: Boolean, selectedResId: Int, unselectedResId: Int) {
        icon.isSelected = shouldBeSelected

        label.isSelected = shouldBeSelected
        label.typeface = if (shouldBeSelected) captionBoldTypeface else captionTypeface

        // -1 means no content description for that state
        (icon.parent as? View)?.apply {
            // The description is set on the icon's parent, and nothing happens if that parent is
            // not a View. For example, a selected home tab gets home_tab_selected, while a state
            // whose ID is -1 clears the description to null.
            contentDescription = when {
                shouldBeSelected && selectedResId != -1 -> getString(selectedResId)
                !shouldBeSelected && unselectedResId != -1 -> getString(unselectedResId)
                else -> null
            }
        }
    }
}
