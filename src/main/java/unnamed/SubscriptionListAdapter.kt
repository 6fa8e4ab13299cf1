/*
 * Shows a subscription plan list made of many row kinds in one RecyclerView. getItemViewType turns
 * each row's runtime class into an int through typeId, and createHolder matches the same ints to
 * inflate a layout, find its child views, wrap them in a binding object and choose a holder class.
 * onBindViewHolder casts the holder and hands it the row together with the nullable callbacks.
 * updateItems is the only way the rows change: it swaps the whole list and lets DiffUtil send
 * granular notifications, so the adapter and RecyclerView stay in step.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.document_list_item.DocumentHeader
import com.solvirel.presentation.thumbnail.ThumbnailView

import component.SolvirelImageView
import component.TextView

import kotlin.reflect.KClass

/**
 * callbacks is passed to each bind call, while showCurrentPlan and planCallbacks are used only
 * when PlanListHolder and ManualTransitionPlansHolder are created, so changing them needs a new
 * adapter.
 */
class SubscriptionListAdapter(
    private val callbacks: EventCallback2?,
    private val showCurrentPlan: Boolean,
    private val planCallbacks: EventCallback2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until the first updateItems. The list is always
     * replaced as a whole and never changed in place.
     */
    private var items: List<SubscriptionListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The view type comes from the row's concrete class, so all rows of one class share a holder
     * type. An object row such as ManualTransitionDifferenceItem yields its own class, which
     * matches typeId(ManualTransitionDifferenceItem::class) in createHolder.
     */
    override fun getItemViewType(position: Int): Int = typeId(items[position]::class)

    /**
     * Every holder returned by createHolder must be an ItemBinderBase. Otherwise this cast
     * throws ClassCastException on the first bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindHolder(holder as ItemBinderBase, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType)

    /**
     * Position must be within items, or the lookup throws IndexOutOfBoundsException before the
     * cast is reached.
     */
    fun bindHolder(holder: ItemBinderBase, position: Int) {
        // Every row is a FaqItemBase, the row type the binders take.
        holder.bind(items[position] as FaqItemBase, callbacks)
    }

    fun updateItems(newItems: List<SubscriptionListItem>) {
        // List equality compares elements in order, so an equal new list skips the diff and sends
        // no notifications.
        if (items != newItems) {
            // The false argument turns off move detection, so a reordered row is reported as a
            // removal plus an insertion.
            val diff = DiffUtil.calculateDiff(SubscriptionDiffCallback(items, newItems), false)
            // The list must be swapped before dispatch, because the notify calls lead RecyclerView
            // to read getItemCount and bind rows, and those must see the new data.
            items = newItems
            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * Sorts rows into two kinds. Every listed class returns the caller's transitionRowBase and a
     * divider returns 1, so itemKind(i, 5) gives 5 for a PlanCardItem row and 1 for a DividerItem
     * row. A row of any class not named here throws. If transitionRowBase is 1, the two kinds
     * return the same value.
     */
    fun itemKind(position: Int, transitionRowBase: Int): Int = when (items[position]) {
        is PlanHeaderBindingItem,
        is TimelineHeaderItem,
        is PlanCardItem,
        ManualTransitionDifferenceItem,
        ManualTransitionFaqHeaderItem,
        is ManualTransitionFaqItem,
        is PlansErrorBannerItem,
        is ManualTransitionPlansItem,
        is TrialTimelineSectionItem,
        is TrialTimelineItem -> transitionRowBase
        is DividerItem -> 1
        else -> throw NoWhenBranchMatchedException()
    }

    @Suppress("LongMethod", "ThrowsCount")
    fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The branches are checked from top to bottom, so if two class names ever hash to the same
        // typeId, the earlier branch takes both.
        return when (viewType) {
            typeId(PlanHeaderBindingItem::class) -> {
                val binding = FlexLayoutHelper.inflatePlanHeader(inflater, parent)
                ItemBinder(binding, 3)
            }

            typeId(HeaderSubscribeFromDocumentUpsell::class) -> {
                val root = inflater.inflate(
                    R.layout.item_subscription_plan_list_header_subscribe_from_document_upsell,
                    parent,
                    false
                )

                val documentHeader = root.findViewById<DocumentHeader>(R.id.documentBadge)
                    ?: requiredViewError(root, R.id.documentBadge)

                val documentTagline = root.findViewById<TextView>(R.id.documentTagline)
                    ?: requiredViewError(root, R.id.documentTagline)

                val documentThumbnail = root.findViewById<ThumbnailView>(R.id.documentThumbnail)
                    ?: requiredViewError(root, R.id.documentThumbnail)

                // Only offer is looked up without a check, so the binding gets null when the
                // layout has no such view.
                val offer = root.findViewById<TextView>(R.id.offer)

                val subtitle = root.findViewById<TextView>(R.id.subtitle)
                    ?: requiredViewError(root, R.id.subtitle)

                val title = root.findViewById<TextView>(R.id.title)
                    ?: requiredViewError(root, R.id.title)

                val binding = UpsellHeaderBinding(
                    root,
                    documentHeader,
                    documentTagline,
                    documentThumbnail,
                    offer,
                    subtitle,
                    title
                )
                ItemBinder(binding, 2)
            }

            typeId(SubscribeToPlan::class) -> {
                // The same plan layout serves three row classes. Only this branch gets
                // showCurrentPlan and planCallbacks, and the next two use TransitionRowHolder with
                // index 0 or 1 to tell them apart.
                val binding = SubscriptionPlanViewHolder.inflate(inflater, parent)
                PlanListHolder(binding, showCurrentPlan, planCallbacks)
            }

            typeId(ShowDisabledPlan::class) -> {
                val binding = SubscriptionPlanViewHolder.inflate(inflater, parent)
                TransitionRowHolder(binding, 0)
            }

            typeId(ShowPlanForSubscriber::class) -> {
                val binding = SubscriptionPlanViewHolder.inflate(inflater, parent)
                TransitionRowHolder(binding, 1)
            }

            typeId(TimelineHeaderItem::class) -> {
                val binding = PlanFeatureHeaderBinding.inflate(inflater, parent)
                ItemBinder(binding, 5)
            }

            typeId(PlanCardItem::class) -> {
                val binding = TypedHolder.inflateFeatureLine(inflater, parent)
                ItemBinder(binding, 1)
            }

            typeId(ManualTransitionDifferenceItem::class) -> {
                val root = inflater.inflate(
                    R.layout.item_subscription_list_manual_transition_difference,
                    parent,
                    false
                )

                val infographic = root.findViewById<SolvirelImageView>(R.id.infographic)
                    ?: requiredViewError(root, R.id.infographic)

                // The three container lookups in this card are not checked, unlike their
                // description, icon and title children, so a missing container reaches the binding
                // as null.
                val monthlyUnlocksContainer = root.findViewById<LinearLayout>(R.id.monthlyUnlocksContainer)
                val monthlyUnlocksDescription = root.findViewById<android.widget.TextView>(R.id.monthlyUnlocksDescription)
                    ?: requiredViewError(root, R.id.monthlyUnlocksDescription)
                val monthlyUnlocksIcon = root.findViewById<SolvirelImageView>(R.id.monthlyUnlocksIcon)
                    ?: requiredViewError(root, R.id.monthlyUnlocksIcon)
                val monthlyUnlocksTitle = root.findViewById<android.widget.TextView>(R.id.monthlyUnlocksTitle)
                    ?: requiredViewError(root, R.id.monthlyUnlocksTitle)

                val moreTitlesContainer = root.findViewById<LinearLayout>(R.id.moreTitlesContainer)
                val moreTitlesDescription = root.findViewById<android.widget.TextView>(R.id.moreTitlesDescription)
                    ?: requiredViewError(root, R.id.moreTitlesDescription)
                val moreTitlesIcon = root.findViewById<SolvirelImageView>(R.id.moreTitlesIcon)
                    ?: requiredViewError(root, R.id.moreTitlesIcon)
                val moreTitlesTitle = root.findViewById<android.widget.TextView>(R.id.moreTitlesTitle)
                    ?: requiredViewError(root, R.id.moreTitlesTitle)

                val newTitleCovers = root.findViewById<SolvirelImageView>(R.id.newTitleCovers)
                    ?: requiredViewError(root, R.id.newTitleCovers)
                val newTitlesLabel = root.findViewById<android.widget.TextView>(R.id.newTitlesLabel)
                    ?: requiredViewError(root, R.id.newTitlesLabel)

                val noUnclearLimitsContainer = root.findViewById<LinearLayout>(R.id.noUnclearLimitsContainer)
                val noUnclearLimitsDescription = root.findViewById<android.widget.TextView>(R.id.noUnclearLimitsDescription)
                    ?: requiredViewError(root, R.id.noUnclearLimitsDescription)
                val noUnclearLimitsIcon = root.findViewById<SolvirelImageView>(R.id.noUnclearLimitsIcon)
                    ?: requiredViewError(root, R.id.noUnclearLimitsIcon)
                val noUnclearLimitsTitle = root.findViewById<android.widget.TextView>(R.id.noUnclearLimitsTitle)
                    ?: requiredViewError(root, R.id.noUnclearLimitsTitle)

                val title = root.findViewById<android.widget.TextView>(R.id.title)
                    ?: requiredViewError(root, R.id.title)

                // The layout root is cast to MaterialCardView, so changing the root element of
                // this layout throws ClassCastException here.
                val binding = ManualTransitionDifferenceBinding(
                    root as MaterialCardView,
                    infographic,
                    monthlyUnlocksContainer,
                    monthlyUnlocksDescription,
                    monthlyUnlocksIcon,
                    monthlyUnlocksTitle,
                    moreTitlesContainer,
                    moreTitlesDescription,
                    moreTitlesIcon,
                    moreTitlesTitle,
                    newTitleCovers,
                    newTitlesLabel,
                    noUnclearLimitsContainer,
                    noUnclearLimitsDescription,
                    noUnclearLimitsIcon,
                    noUnclearLimitsTitle,
                    title
                )
                // IndexedHandler index 0 marks the difference card, and the FAQ header below uses
                // 1.
                IndexedHandler(binding, 0)
            }

            typeId(ManualTransitionFaqHeaderItem::class) -> {
                // With attachToRoot false, inflate returns the layout's own root, and the elvis
                // turns a null result into a NullPointerException named "rootView".
                val rootView = inflater.inflate(R.layout.manual_transition_faq_header, parent, false)
                    ?: throw NullPointerException("rootView")
                // The header binding wraps only the root, which must be a FrameLayout for the cast
                // to succeed.
                val faqHeaderBinding = FaqHeaderBinding(rootView as FrameLayout)
                IndexedHandler(faqHeaderBinding, 1)
            }

            typeId(ManualTransitionFaqItem::class) -> {
                val rootView = inflater.inflate(R.layout.manual_transition_faq_item, parent, false)
                val arrowButton = rootView.findViewById<SolvirelImageView>(R.id.arrowButton)
                    ?: requiredViewError(rootView, R.id.arrowButton)
                val divider = rootView.findViewById<View>(R.id.divider)
                    ?: requiredViewError(rootView, R.id.divider)
                val faqDescription = rootView.findViewById<TextView>(R.id.faqDescription)
                    ?: requiredViewError(rootView, R.id.faqDescription)
                val faqTitle = rootView.findViewById<TextView>(R.id.faqTitle)
                    ?: requiredViewError(rootView, R.id.faqTitle)
                // The FAQ row's binding (ItemBinder case 4): arrow, divider, answer, question.
                val itemBinding = FlexLayoutHelper(
                    rootView as ConstraintLayout,
                    arrowButton,
                    divider,
                    faqDescription,
                    faqTitle,
                    4
                )
                ItemBinder(itemBinding, 4)
            }

            typeId(PlansErrorBannerItem::class) -> {
                val root = inflater.inflate(R.layout.plans_list_error_banner, parent, false)
                val errorText = root.findViewById<TextView>(R.id.errorText)
                    ?: requiredViewError(root, R.id.errorText)
                val infoIcon = root.findViewById<SolvirelImageView>(R.id.infoIcon)
                    ?: requiredViewError(root, R.id.infoIcon)
                // The banner's binding (ItemBinder case 0): the root is also the banner's background.
                val binding = ItemBinding(
                    root as ConstraintLayout,
                    root,
                    errorText,
                    infoIcon
                )
                // Case 0 of ItemBinder. The same root view is passed twice to ItemBinding, once as
                // the container and once as the banner.
                ItemBinder(binding, 0)
            }

            typeId(SubscriptionTrialTimelineSectionHeader::class) -> {
                // This header's binding is built by hand, while the TimelineHeaderItem branch uses
                // PlanFeatureHeaderBinding.inflate. Here the binding gets 3 and the holder gets
                // case 6.
                val root = inflater.inflate(R.layout.item_subscription_list_trial_timeline_section_header, parent, false)
                val subtitle = root.findViewById<TextView>(R.id.subtitle)
                    ?: requiredViewError(root, R.id.subtitle)
                val title = root.findViewById<TextView>(R.id.title)
                    ?: requiredViewError(root, R.id.title)
                val binding = PlanFeatureHeaderBinding(
                    root as ConstraintLayout,
                    subtitle,
                    title,
                    3
                )
                ItemBinder(binding, 6)
            }

            typeId(TrialTimelineItem::class) -> {
                val root = inflater.inflate(R.layout.item_subscription_list_trial_timeline, parent, false)
                val timelineContainer = root.findViewById<LinearLayout>(R.id.timelineContainer)
                    ?: requiredViewError(root, R.id.timelineContainer)
                // The timeline binding keeps only the root and the LinearLayout container, and the
                // holder is ItemBinder case 7.
                val binding = TimelineBinding(
                    root as ConstraintLayout,
                    timelineContainer
                )
                ItemBinder(binding, 7)
            }

            typeId(ManualTransitionPlansItem::class) -> {
                val rootView = inflater.inflate(R.layout.manual_transition_plans_list, parent, false)
                // Holds a nested RecyclerView found by the id manualTransitionPanList, and fails
                // fast if that id is missing.
                val manualTransitionPlansHolder = rootView.findViewById<RecyclerView>(R.id.manualTransitionPanList)
                    ?: requiredViewError(rootView, R.id.manualTransitionPanList)
                val binding = ManualTransitionPlansBinding(
                    rootView as ConstraintLayout,
                    manualTransitionPlansHolder
                )
                // Like PlanListHolder, this holder receives showCurrentPlan and planCallbacks, so
                // plans in the nested list get the same settings as top-level plan rows.
                ManualTransitionPlansHolder(binding, showCurrentPlan, planCallbacks)
            }

            else -> throw Exception("Unknown subscription list view type, please create a view holder for this type")
        }
    }

    /**
     * It returns Nothing, so it can stand on the right of ?: and the val keeps a non-null type.
     * getResourceName puts the readable resource name in the message instead of the raw int.
     */
    private fun requiredViewError(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        // Hashes the JVM class name, which is stable for a given class within one build.
        // getItemViewType and createHolder must both derive ids through this method, or a row's
        // type would match no branch and reach the exception for unknown types.
        fun typeId(kc: KClass<out Any>) = kc.java.name.hashCode()
    }
}
