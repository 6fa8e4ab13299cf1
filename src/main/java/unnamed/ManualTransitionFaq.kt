package unnamed

/*
 * The manual-transition part of the plan page (SubscriptionHelpers.buildPlanItems): the FAQ section
 * and its questions, the section markers the entry list holds, and the list rows built from them.
 */

/** A question of the manual-transition FAQ; each kind has its own header and description texts. */
abstract class ManualTransitionFaqEntry

/** The FAQ section: its questions in order. */
data class ManualTransitionFaq(val faqList: List<ManualTransitionFaqEntry>) : PlanSection()

/** "What is charged when I switch": names the plan left and the plan taken. */
data class ChargeSwitchToNewPlanFaq(val oldPlanName: String, val newPlanName: String) : ManualTransitionFaqEntry()

object AccessingUnlockFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "AccessingUnlockFaq"
}

object CurrentlyReadingFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "CurrentlyReadingFaq"
}

object DifferenceFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "DifferenceFaq"
}

object DifferencePremiumUnlimitedFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "DifferencePremiumUnlimitedFaq"
}

object KeepExistingPlanFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "KeepExistingPlanFaq"
}

object SlideshareAccessFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "SlideshareAccessFaq"
}

object SwitchingFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "SwitchingFaq"
}

object TitlesRequireUnlockFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "TitlesRequireUnlockFaq"
}

object UnlockRolloverFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "UnlockRolloverFaq"
}

object UnlockedTitleExpiredSubscriptionFaq : ManualTransitionFaqEntry() {
    override fun toString(): String = "UnlockedTitleExpiredSubscriptionFaq"
}

/**
 * Marker entries of the plan page list, matched by equality: where the plan-difference row and the
 * FAQ header row go.
 */
object ManualTransitionSectionMarkers {
    class Marker(private val name: String) : PlanSection() {
        override fun toString(): String = "ManualTransitionSectionMarkers.$name"
    }

    @JvmField val difference = Marker("difference")
    @JvmField val faqHeader = Marker("faqHeader")
}

/** The plan-difference row. */
object ManualTransitionDifferenceItem : FaqItemBase() {
    override fun toString(): String = "ManualTransitionDifferenceItem"
}

/** The FAQ header row. */
object ManualTransitionFaqHeaderItem : FaqItemBase() {
    override fun toString(): String = "ManualTransitionFaqHeaderItem"
}

/**
 * One FAQ row (SubscriptionHelpers.createFaqItem): every row starts collapsed ([expanded] false), and
 * every row but the first ([index] 0) shows a divider above it.
 */
data class ManualTransitionFaqItem(
    @JvmField val expanded: Boolean,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val index: Int,
    @JvmField val showDivider: Boolean,
) : FaqItemBase()
