/*
 * Shows a grid of subscription plans above a footer with subscribe buttons and a disclaimer, with
 * ProductViewModel LiveData driving every part of the screen. onViewCreated first finds the views
 * and builds the binding, then wires up the plan list, close button, footer, bottom-sheet result
 * listener and the error observer; if the close button or plan list is missing it reports a
 * failure instead. The loading value picks the adapter, the column count and the footer's second
 * button, and each variants emission goes to both the adapter and every divider decoration. List
 * actions are passed back to the view model, and an FAQ expand event rewrites the variants state
 * so that at most one FAQ item is expanded.
 */
package com.solvirel.presentation.account.subscription_plans

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.DeluxePlanBottomSheet
import component.Button
import component.SolvirelImageView
import component.TextView
import unnamed.DocumentCardBinding
import unnamed.ProductViewModel
import unnamed.SubscribeCTA
import unnamed.PlansListActionCoroutine
import unnamed.CallToAction
import unnamed.PlanItem
import unnamed.SubscriptionPlanDecoration
import unnamed.FaqExpandEvent
import unnamed.SubscriptionPlanListFooterModel
import unnamed.SubscriptionListItem
import unnamed.AnimationDurationPreset
import unnamed.ViewModelFactory
import unnamed.ErrorReporter
import unnamed.ViewFinder
import unnamed.SubscriptionListAdapter
import unnamed.DividerItemDecoration
import unnamed.DefaultPlanListDecoration
import unnamed.DividerType
import unnamed.PlanSpanSizeLookup
import unnamed.ManualTransitionFaqItem
import unnamed.setVisible

class SubscriptionPlanListFragment : Fragment(R.layout.fragment_subscription_plan_list) {

    companion object {
        /**
         * Tag for the deluxe bottom sheet, so the fragment manager can tell when the sheet is
         * already showing.
         */
        private const val DELUXE_BOTTOM_SHEET_TAG = "DELUXE_BOTTOM_SHEET_TAG"
    }

    /**
     * Set only in onViewCreated and cleared in onDestroyView; reading binding outside that window
     * throws on the !! check.
     */
    private var _binding: DocumentCardBinding? = null
    private val binding: DocumentCardBinding
        get() = _binding!!

    private val viewModel: ProductViewModel by viewModels { ViewModelFactory(0, arguments) }

    /**
     * Copies the preset onto the animator crosswise: change uses the enter duration, remove the
     * reverse exit, move the exit and add the reverse enter, each widened from Int to Long.
     */
    private fun applyAnimationMode(itemAnimator: RecyclerView.ItemAnimator, animationMode: AnimationDurationPreset) {
        itemAnimator.changeDuration = animationMode.enterDurationMs.toLong()
        itemAnimator.removeDuration = animationMode.reverseExitDurationMs.toLong()
        itemAnimator.moveDuration = animationMode.exitDurationMs.toLong()
        itemAnimator.addDuration = animationMode.reverseEnterDurationMs.toLong()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding a
        // destroyed view tree.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? SolvirelActionBarActivity)?.hideAppBar()

        // Holds the ID of the required lookup currently being checked, so the failure message
        // names the view that was missing; if closeButton is found but planList is null, it
        // already holds R.id.planList.
        var missingId = R.id.closeButton
        val closeButton = ViewFinder.findChildViewById(R.id.closeButton, view) as SolvirelImageView?
        if (closeButton != null) {
            // Optional view: the binding accepts null, and later code reaches it only through safe
            // calls.
            val footerContainer = ViewFinder.findChildViewById(R.id.footerContainer, view) as ConstraintLayout?
            missingId = R.id.planList
            val planList = ViewFinder.findChildViewById(R.id.planList, view) as RecyclerView?
            if (planList != null) {
                val primarySubscribeButton = ViewFinder.findChildViewById(R.id.primarySubscribeButton, view) as Button?
                val secondarySubscribeButton = ViewFinder.findChildViewById(R.id.secondarySubscribeButton, view) as TextView?
                // The shadow view is looked up but not held by the binding
                ViewFinder.findChildViewById(R.id.shadow, view) as SolvirelImageView?
                val subscribeDisclaimer = ViewFinder.findChildViewById(R.id.subscribeDisclaimer, view) as TextView?
                _binding = DocumentCardBinding(
                    view as ConstraintLayout,
                    closeButton,
                    footerContainer,
                    planList,
                    primarySubscribeButton,
                    secondarySubscribeButton,
                    subscribeDisclaimer
                )

                // Only the top padding follows the status-bar inset and the other sides keep their
                // current padding; the insets are returned unchanged, so child views still receive
                // them.
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    v.setPadding(v.paddingLeft, statusBarInsets.top, v.paddingRight, v.paddingBottom)
                    insets
                }

                // The plan list setup registers the loading observer that creates the adapter; the
                // footer reads the current loading value whenever the product changes.
                setupPlanList()
                setupCloseButton()
                setupFooter()
                setupBottomSheetResultListener()
                viewModel.error.observe(viewLifecycleOwner) { showDeluxeSheet ->
                    onDeluxeSheetRequested(showDeluxeSheet)
                }
                // Starting runs only on first creation; after recreation the view model's LiveData
                // is observed as it stands, without starting again.
                if (savedInstanceState == null) {
                    viewModel.dispatchStart(requireContext())
                }
                // Leaving here on success skips the failure report below.
                return
            }
        }
        // Reached only when the close button or plan list lookup returned null.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun setupBottomSheetResultListener() {
        // The listener is bound to this fragment's lifecycle and gets the result the deluxe sheet
        // posts under this request key.
        parentFragmentManager.setFragmentResultListener(
            "deluxe_plan_bottom_sheet_request",
            this
        ) { _, bundle ->
            val launchWebSubscription = bundle.getBoolean("subscribe_through_web", false)
            // If the key is absent it defaults to false, so a result without the flag starts
            // nothing.
            if (launchWebSubscription) {
                viewModel.launchSubscribe(null)
            }
        }
    }

    private fun setupCloseButton() {
        binding.closeButton.setOnClickListener { viewModel.launchClose() }
    }

    private fun setupFooter() {
        viewModel.product.observe(viewLifecycleOwner) { model -> onFooterChanged(model) }
    }

    /**
     * A null model hides the footer. Otherwise the primary button shows the model's CTA text and
     * refreshes on click; when loading is true it is rebound to launch a subscription, and the
     * secondary button is shown underlined and takes over the refresh.
     */
    private fun onFooterChanged(model: SubscriptionPlanListFooterModel?) {
        if (model != null) {
            val primaryCtaText = model.primaryCtaText
            binding.footerContainer?.setVisible(true)
            binding.primarySubscribeButton?.apply {
                text = primaryCtaText
                setOnClickListener { viewModel.refresh() }
            }
            // Read once here rather than observed, so the footer matches the loading value from
            // the last product emission.
            val webCheckout = viewModel.loading.value == true
            if (webCheckout) {
                binding.primarySubscribeButton?.apply {
                    text = primaryCtaText
                    setOnClickListener { viewModel.launchSubscribe(null) }
                }
                binding.secondarySubscribeButton?.apply {
                    text = model.secondaryCtaText
                    isVisible = true
                    // OR-ing the flag keeps the paint flags already set and adds the underline.
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener { viewModel.refresh() }
                }
            }
            binding.subscribeDisclaimer?.apply {
                // The disclaimer is parsed as HTML, and LinkMovementMethod lets its links be
                // tapped.
                text = Html.fromHtml(model.disclaimerText, Html.FROM_HTML_MODE_LEGACY)
                movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            binding.footerContainer?.visibility = View.GONE
        }
    }

    private fun setupPlanList() {
        val defaultDivider = createDefaultDivider()
        val headerDivider = createHeaderDivider()
        val planDivider = createPlanDivider()
        val sectionDivider = createSectionDivider()
        val featureLineSection = createFeatureLineSectionDivider()
        val featureLinePlan = createFeatureLinePlanDivider()
        val featureLine = createFeatureLineDivider()
        val featureLineManualTransition = createFeatureLineManualTransitionDivider()
        val featureLineTrialTimeline = createFeatureLineTrialTimelineDivider()
        val invisibleDivider = createInvisibleDivider()

        // The same list of ten decorations is added to the RecyclerView and later handed to
        // onPlanListChanged, so every decoration receives each new item list.
        val decorationItems = listOf(
            defaultDivider,
            headerDivider,
            planDivider,
            sectionDivider,
            featureLineSection,
            featureLinePlan,
            featureLine,
            featureLineManualTransition,
            featureLineTrialTimeline,
            invisibleDivider
        )

        decorationItems.forEach { decoration -> binding.planList.addItemDecoration(decoration) }
        // isRunning with a listener calls it once the current animations finish, or right away if
        // none are running, which puts the standard durations on the animator.
        binding.planList.itemAnimator?.isRunning { onAnimationFinished() }

        // A null variants value becomes an empty list, so the adapter and decorations are cleared
        // instead of skipped.
        viewModel.variants.observe(viewLifecycleOwner) { items -> onPlanListChanged(decorationItems, items.orEmpty()) }
        viewModel.animationMode.observe(viewLifecycleOwner) { mode -> onAnimationModeChanged(mode) }
        // Each loading emission builds a new adapter and layout manager.
        viewModel.loading.observe(viewLifecycleOwner) { webCheckout -> onWebCheckoutChanged(webCheckout) }
    }

    private fun createDefaultDivider(): SubscriptionPlanDecoration {
        // Only the context and the integer are passed here; no type, thickness or color is set on
        // this decoration.
        return SubscriptionPlanDecoration(requireContext(), 0)
    }

    private fun createHeaderDivider(): SubscriptionPlanDecoration {
        val context = requireContext()
        // Every configured divider uses DEFAULT type and the secondary background color, and they
        // differ only in the integer and the thickness dimension.
        return SubscriptionPlanDecoration(context, 6, false).apply {
            dividerType = DividerType.DEFAULT
            thickness = context.resources.getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_header_and_plan)
            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary))
        }
    }

    private fun createPlanDivider(): SubscriptionPlanDecoration {
        val context = requireContext()
        return SubscriptionPlanDecoration(context, 2, false).apply {
            dividerType = DividerType.DEFAULT
            thickness =
                context.resources.getDimensionPixelSize(R.dimen.spacing_large)
            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary))
        }
    }

    private fun createSectionDivider(): SubscriptionPlanDecoration {
        val context = requireContext()
        return SubscriptionPlanDecoration(context, 10, false).apply {
            dividerType = DividerType.DEFAULT
            thickness = context.resources.getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_plans)
            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary))
        }
    }

    private fun createFeatureLineSectionDivider(): SubscriptionPlanDecoration {
        val context = requireContext()
        return SubscriptionPlanDecoration(context, 9, false).apply {
            dividerType = DividerType.DEFAULT
            thickness =
                context.resources.getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_plan_and_section_header)
            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary))
        }
    }

    private fun createFeatureLinePlanDivider(): SubscriptionPlanDecoration {
        // Like the default divider, this one sets nothing beyond context and integer.
        return SubscriptionPlanDecoration(requireContext(), 12)
    }

    private fun createFeatureLineDivider(): SubscriptionPlanDecoration {
        return SubscriptionPlanDecoration(requireContext(), 5)
    }

    private fun createFeatureLineManualTransitionDivider(): SubscriptionPlanDecoration {
        val context = requireContext()
        return SubscriptionPlanDecoration(context, 3, false).apply {
            dividerType = DividerType.DEFAULT
            thickness =
                context.resources.getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_feature_line_and_manual_transition_difference)
            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary))
        }
    }

    private fun createFeatureLineTrialTimelineDivider(): SubscriptionPlanDecoration {
        val context = requireContext()
        return SubscriptionPlanDecoration(context, 4, false).apply {
            dividerType = DividerType.DEFAULT
            thickness =
                context.resources.getDimensionPixelSize(R.dimen.subscription_plan_list_divider_between_feature_line_and_trial_timeline_section_header)
            setColor(ContextCompat.getColor(context, R.color.spl_color_mobile_background_secondary))
        }
    }

    private fun createInvisibleDivider(): DefaultPlanListDecoration {
        // Built from the context alone, unlike every other decoration here.
        return DefaultPlanListDecoration(requireContext())
    }

    /**
     * The standard preset is applied once the animations that were running when setupPlanList ran
     * have finished.
     */
    private fun onAnimationFinished() {
        binding.planList.itemAnimator?.let { applyAnimationMode(it, AnimationDurationPreset.STANDARD_ANIMATION) }
    }

    fun onPlanListChanged(
        decorationItems: List<DividerItemDecoration>,
        items: List<SubscriptionListItem>
    ) {
        // Before the first loading emission there is no SubscriptionListAdapter, so only the
        // decorations update; onWebCheckoutChanged fills the new adapter from variants later.
        val planListAdapter = (binding.planList.adapter as? SubscriptionListAdapter)
        planListAdapter?.updateItems(items)

        decorationItems.forEach { decoration -> decoration.updateItems(items) }
    }

    private fun onAnimationModeChanged(animationMode: AnimationDurationPreset) {
        binding.planList.itemAnimator?.let { applyAnimationMode(it, animationMode) }
    }

    /**
     * A null value counts as false. For example, null or false picks the regular column count with
     * fullWidth false, and true picks the web-checkout count with fullWidth true.
     */
    private fun onWebCheckoutChanged(webCheckout: Boolean?) {
        val fullWidth = webCheckout == true
        val adapter = SubscriptionListAdapter(
            { action -> onPlanListAction(action) },
            fullWidth,
            { action -> onPlanListItemAction(action) }
        )
        val spanCount = if (webCheckout == true) {
            resources.getInteger(R.integer.subscription_plan_list_column_count_for_web_checkout)
        } else {
            resources.getInteger(R.integer.subscription_plan_list_column_count)
        }
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        // The lookup receives the same span count as the grid and the adapter it measures against.
        layoutManager.spanSizeLookup = PlanSpanSizeLookup(spanCount, 1, adapter)
        binding.planList.layoutManager = layoutManager
        // Items are loaded before the adapter is attached, so the first layout already shows the
        // current plans.
        viewModel.variants.value?.let { planModels -> adapter.updateItems(planModels) }
        binding.planList.adapter = adapter
    }

    private fun onPlanListAction(action: CallToAction) {
        when (action) {
            is PlanItem -> {
                // Plan selection needs a context, and the handle comes from the tapped item.
                viewModel.selectVariant(requireContext(), action.productHandle)
            }
            // Matched by equality, since this action is an object with no data.
            PlansListActionCoroutine -> {
                viewModel.launchPlansList()
            }
            is SubscribeCTA -> {
                // Here a subscribe CTA goes to onSubscribeCtaSelected, whereas the item callback
                // launches the subscription directly.
                viewModel.onSubscribeCtaSelected(action.productHandle)
            }
            is FaqExpandEvent -> {
                val expandedIndex = action.selected
                // The preset is set before the items change, so any observer of it runs before the
                // list rewrite.
                viewModel.mutableAnimationMode.value = if (expandedIndex != null) {
                    AnimationDurationPreset.EXPAND_COLLAPSIBLE_TEXT_ITEM
                } else {
                    AnimationDurationPreset.COLLAPSE_COLLAPSIBLE_TEXT_ITEM
                }
                val mutableItems = viewModel.variantsState
                // Expands the collapsible item at the selected index and collapses all others
                mutableItems.value = mutableItems.value?.map { item ->
                    if (item is ManualTransitionFaqItem) {
                        ManualTransitionFaqItem(
                            expandedIndex != null && item.index == expandedIndex,
                            item.title,
                            item.description,
                            item.index,
                            item.showDivider
                        )
                    } else {
                        // Non-FAQ items are kept as the same instances.
                        item
                    }
                }
            }
            else -> {
                // Any other action type is sent to the error reporter.
                ErrorReporter.report()
            }
        }
    }

    /**
     * Handles only plan taps and subscribe CTAs from item views, and ignores every other action.
     */
    private fun onPlanListItemAction(action: CallToAction) {
        when (action) {
            is PlanItem -> viewModel.selectVariant(requireContext(), action.productHandle)
            is SubscribeCTA -> viewModel.launchSubscribe(action.productHandle)
            else -> Unit
        }
    }

    /**
     * A false value does nothing. The strings are read eagerly and passed as the sheet's
     * arguments, with the negative-button text as the main button and the positive-button text as
     * the secondary button.
     */
    private fun onDeluxeSheetRequested(showDeluxeSheet: Boolean) {
        if (showDeluxeSheet) {
            val title = resources.getString(R.string.deluxe_plan_bottom_sheet_title)
            val description = resources.getString(R.string.deluxe_plan_bottom_sheet_body)
            val mainText = resources.getString(R.string.deluxe_plan_bottom_sheet_negative_button_text)
            val secondaryText = resources.getString(R.string.deluxe_plan_bottom_sheet_positive_button_text)
            val privacyPolicy = resources.getString(R.string.deluxe_plan_bottom_sheet_privacy_policy)
            val bottomSheet = DeluxePlanBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("body", description)
                    putString("main_button_text", mainText)
                    putString("secondary_button_text", secondaryText)
                    putString("privacy_text", privacyPolicy)
                }
            }
            // Showing after the state is saved would commit a transaction that throws, and the tag
            // check stops a second sheet from stacking on one already shown.
            if (!parentFragmentManager.isStateSaved && parentFragmentManager.findFragmentByTag(DELUXE_BOTTOM_SHEET_TAG) == null) {
                bottomSheet.show(parentFragmentManager, DELUXE_BOTTOM_SHEET_TAG)
            }
            // The flag is reset whether or not the sheet was actually shown.
            viewModel.errorState.value = false
        }
    }
}
