package unnamed

/*
 * Cards and slots of the plan list's upgrade pages (AudioPlayerSink.buildPlanItems / buildUpgradeItems, case 26) that
 * no file held; each in the shape of the plan list's cards beside them (ShowPlusPlanDisabled, SwitchToPlusPlanTrial).
 */

/** The subscriber's current plan on the "can't change plans here" upgrade page, shown enabled (its disabled twin is ShowPlusPlanDisabled). */
data class ShowPlusPlan(
    override val isDefaultSelectedPlan: Boolean = false,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String,
    override val privacyPolicyUrl: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int
) : PlanOffer()

/** A plan the subscriber could change to (the deluxe plan on the upgrade page); [analyticsTracker] reports its taps, if any. */
data class PlanChangeItem(
    override val isDefaultSelectedPlan: Boolean = false,
    override val planName: String,
    override val productHandle: String,
    override val termsOfUseUrl: String,
    override val privacyPolicyUrl: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int,
    val analyticsTracker: AnalyticsTracker5?
) : PlanOffer()

/** The switch-up card without a trial (SwitchToPlusPlanTrial's shape): the plan, its savings and the price difference. */
data class SwitchToPlusPlanNotTrial(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planSavingsPercentage: Int,
    val planUnlocksCount: Int,
    val priceDifference: String
) : PlanOffer() {
    override val isDefaultSelectedPlan: Boolean get() = true
    override val termsOfUseUrl: String get() = "https://support.example/hc/articles/210129326"
    override val privacyPolicyUrl: String get() = "https://support.example/hc/articles/210129366"
}

/**
 * The upgrade page's header with no document: the unlocks the upgrade adds now and at each renewal, and the trial
 * type while the plan has trial days (null otherwise).
 */
data class HeaderUpgrade(
    val currentUnlocksAmount: Int,
    val nextUnlocksAmount: Int,
    val trialType: TrialType?
) : HeaderBase()

/** The trial page's disclaimer slot (between the features and the trial timeline): carries nothing. */
object PlanDisclaimerSection : PlanSection() {
    override fun toString(): String = "PlanDisclaimerSection"
}

/** The deluxe trial card of the legacy transition page (StandardPlanFromLegacy's shape, with the same two help links). */
data class TrialPlanFromLegacy(
    override val planName: String,
    override val productHandle: String,
    override val price: String,
    override val recurrence: BillingCycle?,
    override val planType: PlanType,
    val planUnlocksCount: Int
) : PlanOffer() {
    override val isDefaultSelectedPlan: Boolean
        get() = true
    override val termsOfUseUrl: String
        get() = "https://help.example/hc/articles/210129326"
    override val privacyPolicyUrl: String
        get() = "https://help.example/hc/articles/210129366"
}

/** The gap between the plan cards and the features inside the transition page's plan group: carries nothing. */
object PlanSpacerSection : PlanSection() {
    override fun toString(): String = "PlanSpacerSection"
}

/** The gaps above and below the transition page's plan group: carry nothing but their place. */
class PlanSpacer private constructor(private val name: String) : PlanSection() {
    override fun toString(): String = "PlanSpacer.$name"

    companion object {
        @JvmField val top = PlanSpacer("top")
        @JvmField val bottom = PlanSpacer("bottom")
    }
}

/*
 * The rows of the transition page's comparison (ManualTransitionFaqList, after the plan group), in the order the page
 * lists them; only the price row carries values: the current plan's price and the new plan's.
 */
object ComparisonHeaderItem { override fun toString(): String = "ComparisonHeaderItem" }
data class ComparisonPriceRow(val currentPrice: String, val newPrice: String)
object ComparisonDividerItem { override fun toString(): String = "ComparisonDividerItem" }
object ComparisonCheckItem { override fun toString(): String = "ComparisonCheckItem" }
object ComparisonCrossItem { override fun toString(): String = "ComparisonCrossItem" }
object ComparisonNoteItem { override fun toString(): String = "ComparisonNoteItem" }
object ComparisonSummaryItem { override fun toString(): String = "ComparisonSummaryItem" }
object ComparisonTextItem { override fun toString(): String = "ComparisonTextItem" }
object ComparisonIconItem { override fun toString(): String = "ComparisonIconItem" }
object ComparisonFootnoteItem { override fun toString(): String = "ComparisonFootnoteItem" }
object ComparisonLinkItem { override fun toString(): String = "ComparisonLinkItem" }
