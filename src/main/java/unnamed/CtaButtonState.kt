/*
 * Models the call-to-action button's states and the actions a press can produce. Seven subscribe
 * states share SubscriptionCta, which exposes document, reader type and preview only through
 * abstract getters, so a caller can read them without knowing which subscribe state it holds. The
 * library, plan, unlock and no-unlocks states carry only the fields they need. Four action classes
 * extend CtaButtonAction.
 */
package unnamed

/**
 * The call-to-action button under a preview. toViewModel and ctaText both cover every state
 * without an else.
 */
sealed interface CtaButtonState

/**
 * The subscribe buttons: each knows the document, its reader type and the preview it came from,
 * which the unlocked model carries on after a subscription.
 */
sealed class SubscriptionCta : CtaButtonState {
    /**
     * Each subclass implements these as plain getters over private constructor properties, so the
     * values are readable only through these functions.
     */
    abstract fun docId(): Int
    abstract fun readerType(): ReaderType
    abstract fun source(): PreviewType
}

/**
 * Only this state and ReadFreeOfferCta carry trialDaysCount; data-class equality still covers all
 * four properties, so equal trial lengths with different documents or sources differ.
 */
data class ReadFreeCta(val trialDaysCount: Int, private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

data class ReadFreeOfferCta(val trialDaysCount: Int, private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

data class StartFreeTrialCta(private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

data class ResubscribeCta(private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

data class UnpauseCta(private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

data class BecomeASubscriberCta(private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

data class UpgradeToPlusCta(private val docId: Int, private val readerType: ReaderType, private val source: PreviewType) : SubscriptionCta() {
    override fun docId(): Int = docId
    override fun readerType(): ReaderType = readerType
    override fun source(): PreviewType = source
}

/**
 * The library states stand outside SubscriptionCta, so they expose docId as a public property
 * rather than through the abstract getter.
 */
data class AddToLibraryCta(val docId: Int) : CtaButtonState
data class RemoveFromLibraryCta(val docId: Int) : CtaButtonState
/**
 * A data object: one shared instance with no document, compared by type.
 */
data object NoUnlocksAvailableCta : CtaButtonState
data class ViewPlanOptionsCta(val docId: Int, val readerType: ReaderType) : CtaButtonState
data class UnlockTitleCta(val docId: Int, val readerType: ReaderType) : CtaButtonState

/**
 * The button's action once pressed: subscribe and then open the document where it was previewed.
 */
data class UnlockedViewModel(val docId: Int, val readerType: ReaderType, val source: PreviewType) : CtaButtonAction()

data class AddToLibraryViewModel(val docId: Int) : CtaButtonAction()

data class RemoveFromLibraryViewModel(val docId: Int) : CtaButtonAction()

data object NoUnlocksViewModel : CtaButtonAction()
